/*
 * Exposes one shared tech-event source instance whose constructor only forwards the given name
 * string to the superclass.
 */
package app.consent2;

import org.jetbrains.annotations.NotNull;

public final class DidomiLaunchLoadingScreen extends TechEventSource {
    @NotNull
    public static final DidomiLaunchLoadingScreen instance = new DidomiLaunchLoadingScreen("didomi_launch_loading_screen");

    public DidomiLaunchLoadingScreen(String name) {
        super(name);
    }
}
