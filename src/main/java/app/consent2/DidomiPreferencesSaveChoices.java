/*
 * Provides one shared tech-event source instance whose constructor passes the name string to the
 * superclass and adds no further state.
 */
package app.consent2;

import org.jetbrains.annotations.NotNull;

public final class DidomiPreferencesSaveChoices extends TechEventSource {
    @NotNull
    public static final DidomiPreferencesSaveChoices instance = new DidomiPreferencesSaveChoices("didomi_preferences_savechoices");

    public DidomiPreferencesSaveChoices(String name) {
        super(name);
    }
}
