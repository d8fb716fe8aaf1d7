/*
 * Defines one shared tech-event source instance; the constructor passes its name string to the
 * superclass and stores nothing more.
 */
package app.consent2;

import org.jetbrains.annotations.NotNull;

public final class DidomiPreferencesViewVendors extends TechEventSource {
    @NotNull
    public static final DidomiPreferencesViewVendors instance = new DidomiPreferencesViewVendors("didomi_preferences_viewvendors");

    public DidomiPreferencesViewVendors(String name) {
        super(name);
    }
}
