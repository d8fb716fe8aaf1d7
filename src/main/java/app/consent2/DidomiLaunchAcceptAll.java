/*
 * Exposes a single shared tech-event source instance; the constructor does nothing but pass its
 * name string to the superclass.
 */
package app.consent2;

import org.jetbrains.annotations.NotNull;

public final class DidomiLaunchAcceptAll extends TechEventSource {
    @NotNull
    public static final DidomiLaunchAcceptAll instance = new DidomiLaunchAcceptAll("didomi_launch_accept_all");

    public DidomiLaunchAcceptAll(String name) {
        super(name);
    }
}
