/*
 * Defines one shared tech-metric event, USER_ID_TRACKING_ID_CONSISTENCY, whose fixed name and
 * description go straight to the TechMetricEvent constructor. The public constructor lets further
 * instances be built the same way.
 */
package app.analytics.events;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
        parameters = 1
)
public final class UserIdTrackingIdConsistencyEvent extends TechMetricEvent {
    @NotNull
    public static final UserIdTrackingIdConsistencyEvent USER_ID_TRACKING_ID_CONSISTENCY = new UserIdTrackingIdConsistencyEvent("userId_trackingId_consistency", "If has been forced a re-login to refresh user and tracking ids");

    public UserIdTrackingIdConsistencyEvent( String name, String description) {
        super(name, description);
    }
}
