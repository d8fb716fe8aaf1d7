/*
 * Exposes a single shared tech-event source instance whose name string is handed unchanged to the
 * superclass constructor.
 */
package app.consent2;

import org.jetbrains.annotations.NotNull;

public final class DidomiLaunchDenyAll extends TechEventSource {
    @NotNull
    public static final DidomiLaunchDenyAll instance = new DidomiLaunchDenyAll("didomi_launch_deny_all");

    public DidomiLaunchDenyAll(String name) {
        super(name);
    }
}
