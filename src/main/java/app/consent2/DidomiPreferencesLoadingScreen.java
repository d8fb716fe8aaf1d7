/*
 * Exposes a single shared tech-event source instance; the only state it supplies is the name
 * string passed to the superclass constructor.
 */
package app.consent2;

import org.jetbrains.annotations.NotNull;

public final class DidomiPreferencesLoadingScreen extends TechEventSource {
    @NotNull
    public static final DidomiPreferencesLoadingScreen instance = new DidomiPreferencesLoadingScreen("didomi_preferences_loading_screen");

    public DidomiPreferencesLoadingScreen(String name) {
        super(name);
    }
}
