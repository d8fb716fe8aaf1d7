/*
 * Defines one shared tech-event source instance, identified solely by the name string that the
 * constructor hands to the superclass.
 */
package app.consent2;

import org.jetbrains.annotations.NotNull;

public final class DidomiPreferencesErrorScreen extends TechEventSource {
    @NotNull
    public static final DidomiPreferencesErrorScreen instance = new DidomiPreferencesErrorScreen("didomi_preferences_error_screen");

    public DidomiPreferencesErrorScreen(String name) {
        super(name);
    }
}
