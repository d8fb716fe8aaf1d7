/*
 * Declares how a KnockerNotification is turned into Android intents, a PendingIntent and a plain
 * Intent, and how KnockerPushNotificationTrackingData is read back from an Intent.
 */
package it.subito.notifications.push.impl.knocker;

import android.app.PendingIntent;
import android.content.Intent;

import com.oblera.knocker.android.model.KnockerNotification;

import it.subito.notifications.push.impl.knocker.events.KnockerPushNotificationTrackingData;

import org.jetbrains.annotations.NotNull;

public interface KnockerNotificationFactory {
    @NotNull
    PendingIntent createPendingIntent(@NotNull KnockerNotification knockerNotification);

    @NotNull
    Intent createIntent(@NotNull KnockerNotification knockerNotification);

    KnockerPushNotificationTrackingData extractTrackingData(@NotNull Intent intent);
}
