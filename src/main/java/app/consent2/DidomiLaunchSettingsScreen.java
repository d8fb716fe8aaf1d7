/*
 * Defines one shared tech-event source instance whose constructor just hands the name string to
 * the superclass constructor.
 */
package app.consent2;

import org.jetbrains.annotations.NotNull;

public final class DidomiLaunchSettingsScreen extends TechEventSource {
    @NotNull
    public static final DidomiLaunchSettingsScreen instance = new DidomiLaunchSettingsScreen("didomi_launch_settings_screen");

    public DidomiLaunchSettingsScreen(String name) {
        super(name);
    }
}
