/*
 * Holds a single shared tech-event source instance, built only by forwarding its name string to
 * the superclass constructor.
 */
package app.consent2;

import org.jetbrains.annotations.NotNull;

public final class DidomiPreferencesScreenSucceed extends TechEventSource {
    @NotNull
    public static final DidomiPreferencesScreenSucceed instance = new DidomiPreferencesScreenSucceed("didomi_preferences_screen_succeed");

    public DidomiPreferencesScreenSucceed(String name) {
        super(name);
    }
}
