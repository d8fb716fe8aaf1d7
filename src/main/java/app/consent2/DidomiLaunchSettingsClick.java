/*
 * Holds one shared tech-event source instance, built by forwarding its name string to the
 * superclass and keeping no other state.
 */
package app.consent2;

import org.jetbrains.annotations.NotNull;

public final class DidomiLaunchSettingsClick extends TechEventSource {
    @NotNull
    public static final DidomiLaunchSettingsClick instance = new DidomiLaunchSettingsClick("didomi_launch_settings_click");

    public DidomiLaunchSettingsClick(String name) {
        super(name);
    }
}
