/*
 * Provides one shared tech-event source instance; its constructor adds no state beyond forwarding
 * the name to the superclass.
 */
package app.consent2;

import org.jetbrains.annotations.NotNull;

public final class DidomiLaunchDenyAllSucceed extends TechEventSource {
    @NotNull
    public static final DidomiLaunchDenyAllSucceed instance = new DidomiLaunchDenyAllSucceed("didomi_launch_deny_all_succeed");

    public DidomiLaunchDenyAllSucceed(String name) {
        super(name);
    }
}
