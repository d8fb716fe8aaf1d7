/*
 * Declares a mapping from non-null KnockerPushNotificationTrackingData to a non-null
 * KnockerPushNotificationClicked.
 */
package app.notifications.knocker;

import it.subito.notifications.push.impl.knocker.events.KnockerPushNotificationTrackingData;

import org.jetbrains.annotations.NotNull;

public interface TrackingDataMapper {

  @NotNull KnockerPushNotificationClicked mapTrackingData(@NotNull final KnockerPushNotificationTrackingData trackingData);
}
