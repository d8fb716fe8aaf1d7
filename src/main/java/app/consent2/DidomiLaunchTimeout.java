/*
 * Exposes a single shared tech-event source instance, identified only by the name string forwarded
 * to the superclass.
 */
package app.consent2;

import org.jetbrains.annotations.NotNull;

public final class DidomiLaunchTimeout extends TechEventSource {
    @NotNull
    public static final DidomiLaunchTimeout instance = new DidomiLaunchTimeout("didomi_launch_timeout");

    public DidomiLaunchTimeout(String name) {
        super(name);
    }
}
