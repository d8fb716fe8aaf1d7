/*
 * Holds one shared tech-event source instance, identified only by the name string that the
 * constructor forwards to the superclass constructor.
 */
package app.consent2;

import org.jetbrains.annotations.NotNull;

public final class DidomiLaunchAcceptAllSucceed extends TechEventSource {
    @NotNull
    public static final DidomiLaunchAcceptAllSucceed instance = new DidomiLaunchAcceptAllSucceed("didomi_launch_accept_all_succeed");

    public DidomiLaunchAcceptAllSucceed(String name) {
        super(name);
    }
}
