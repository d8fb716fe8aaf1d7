/*
 * Provides one shared tech-event source instance; construction does nothing beyond passing the
 * name string to the superclass.
 */
package app.consent2;

import org.jetbrains.annotations.NotNull;

public final class DidomiPreferencesAgreeToAll extends TechEventSource {
    @NotNull
    public static final DidomiPreferencesAgreeToAll instance = new DidomiPreferencesAgreeToAll("didomi_preferences_agreetoall");

    public DidomiPreferencesAgreeToAll(String name) {
        super(name);
    }
}
