/*
 * Defines a single shared tech-event source instance, identified solely by the name string passed
 * through to the superclass.
 */
package app.consent2;

import org.jetbrains.annotations.NotNull;

public final class DidomiLaunchErrorScreen extends TechEventSource {
    @NotNull
    public static final DidomiLaunchErrorScreen instance = new DidomiLaunchErrorScreen("didomi_launch_error_screen");

    public DidomiLaunchErrorScreen(String name) {
        super(name);
    }
}
