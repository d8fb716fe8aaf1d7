/*
 * Holds a single shared tech-event source instance whose constructor forwards its name string to
 * the superclass and keeps nothing else.
 */
package app.consent2;

import org.jetbrains.annotations.NotNull;

public final class DidomiPreferencesDisagreeToAll extends TechEventSource {
    @NotNull
    public static final DidomiPreferencesDisagreeToAll instance = new DidomiPreferencesDisagreeToAll("didomi_preferences_disagreetoall");

    public DidomiPreferencesDisagreeToAll(String name) {
        super(name);
    }
}
