/*
 * Defines one shared tech-metric event, LOGIN_DROPPED. It is built once from a fixed name and
 * description, which go directly to the TechMetricEvent constructor.
 */
package app.analytics.events;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
        parameters = 1
)
public final class LoginDroppedEvent extends TechMetricEvent {
    @NotNull
    public static final LoginDroppedEvent LOGIN_DROPPED = new LoginDroppedEvent("login_dropped", "The Login event has been dropped");

    public LoginDroppedEvent( String name, String description) {
        super(name, description);
    }
}
