/*
 * Registers the messaging notification channel with the system NotificationManager, taking every
 * setting from a MessagingNotificationResourceProvider. execute checks that the provider yields a
 * non-empty channel id and that no channel with that id exists yet. Only then does it call
 * createNotificationChannel, which builds and registers the channel. The provider is queried again
 * for each value, so nothing is cached between calls.
 */
package com.oblera.domain.messaging.ui.notification.channel;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.oblera.domain.messaging.ui.notification.MessagingNotificationResourceProvider;

public class MessagingNotificationChannelCreator implements NotificationChannelCreator {
    private final MessagingNotificationResourceProvider resourceProvider;
    private final Context context;

    public MessagingNotificationChannelCreator(MessagingNotificationResourceProvider resourceProvider,
                                               Context context) {
        this.resourceProvider = resourceProvider;
        this.context = context;
    }


    /**
     * Does nothing when the id is null or empty or the notification service is unavailable; an
     * already registered channel with this id is left untouched, so repeated calls do not rebuild
     * it.
     */
    @Override
    public void execute() {
        String channelId = resourceProvider.getNotificationChannelId();
        boolean nonEmptyId = channelId != null && channelId.length() > 0;

        if (nonEmptyId) {

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                NotificationChannel notificationChannel = notificationManager.getNotificationChannel(resourceProvider.getNotificationChannelId());
                if (notificationChannel == null) {
                    createNotificationChannel();
                }
            }
        }
    }

    /**
     * Skips everything unless the provider reports a channel; calling it directly, or from an
     * override, bypasses the existence check made in execute.
     */
    protected void createNotificationChannel() {
        if (resourceProvider.hasChannel()) {
            NotificationChannel notificationChannel = new NotificationChannel(
                    resourceProvider.getNotificationChannelId(),
                    resourceProvider.getNotificationChannelName(),
                    resourceProvider.getNotificationChannelImportance());

            notificationChannel.enableLights(resourceProvider.getLightsChannelEnable());
            notificationChannel.enableVibration(resourceProvider.getVibrationChannelEnable());
            // A color of 0 is treated as unset, leaving the system's default light color.
            if (resourceProvider.getNotificationChannelColor() != 0) {
                notificationChannel.setLightColor(resourceProvider.getNotificationChannelColor());
            }
            // Sound is applied only when both the URI and its audio attributes are present;
            // otherwise the channel keeps its default sound.
            if (resourceProvider.getNotificationChannelSound() != null && resourceProvider.getNotificationChannelAudioAttributes() != null) {
                notificationChannel.setSound(resourceProvider.getNotificationChannelSound(), resourceProvider.getNotificationChannelAudioAttributes());
            }
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
    }


}
