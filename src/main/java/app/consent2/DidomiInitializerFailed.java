/*
 * Provides one shared tech-event source, reached through instance, whose only input is the name
 * string forwarded to the superclass.
 */
package app.consent2;

import org.jetbrains.annotations.NotNull;

public final class DidomiInitializerFailed extends TechEventSource {
    @NotNull
    public static final DidomiInitializerFailed instance = new DidomiInitializerFailed("didomi_initializer_failed");

    public DidomiInitializerFailed(String name) {
        super(name);
    }
}
