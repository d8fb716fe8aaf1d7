/*
 * Provides a single shared tech-event source instance; the name string is the only thing it passes
 * to the superclass.
 */
package app.consent2;

import org.jetbrains.annotations.NotNull;

public final class DidomiLaunchNoticeScreen extends TechEventSource {
    @NotNull
    public static final DidomiLaunchNoticeScreen instance = new DidomiLaunchNoticeScreen("didomi_launch_notice_screen");

    public DidomiLaunchNoticeScreen(String name) {
        super(name);
    }
}
