/*
 * Posts an error notification for a message, using the channel and appearance supplied by
 * MessagingNotificationResourceProvider. createNotificationError builds a NotificationCompat
 * notification from an error string, the time given by TimeProvider and a tap action from
 * ContentIntentProvider. It then posts it under an id that NotificationErrorIdProvider derives
 * from the message's conversation id. Color and icons come from resource ids and are applied only
 * when those ids are non-zero.
 */
package com.oblera.domain.messaging.ui.notification.creator;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;

import com.oblera.domain.messaging.base.time.TimeProvider;
import com.oblera.domain.messaging.ui.actions.NotificationErrorIdProvider;
import com.oblera.domain.messaging.ui.conversation.renderers.ColorProviderWrapper;
import com.oblera.domain.messaging.ui.notification.ContentIntentProvider;
import com.oblera.domain.messaging.ui.notification.MessagingNotificationErrorCreator;
import com.oblera.domain.messaging.ui.notification.MessagingNotificationResourceProvider;
import com.oblera.domain.messaging.ui.notification.model.NotificationMessage;

public final class DefaultMessagingNotificationErrorCreator implements MessagingNotificationErrorCreator {

    private final MessagingNotificationResourceProvider resourceProvider;
    private final Context context;
    private final NotificationErrorIdProvider notificationErrorIdProvider;
    private final ColorProviderWrapper colorProviderWrapper;
    private final TimeProvider timeProvider;
    private final ContentIntentProvider contentIntentProvider;


    public DefaultMessagingNotificationErrorCreator(MessagingNotificationResourceProvider resourceProvider, Context context, NotificationErrorIdProvider notificationErrorIdProvider, ColorProviderWrapper colorProviderWrapper, TimeProvider timeProvider, ContentIntentProvider contentIntentProvider) {
        this.resourceProvider = resourceProvider;
        this.context = context;
        this.notificationErrorIdProvider = notificationErrorIdProvider;
        this.colorProviderWrapper = colorProviderWrapper;
        this.timeProvider = timeProvider;
        this.contentIntentProvider = contentIntentProvider;
    }

    /**
     * Nothing is built or posted when the notification service is unavailable.
     */
    @Override
    public void createNotificationError(NotificationMessage notification) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if(notificationManager!=null) {
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, resourceProvider.getNotNullNotificationChannelId());
            notificationBuilder.setContentText(context.getString(resourceProvider.getNotificationErrorContent()))
                    .setAutoCancel(true);

            // DEFAULT_ALL requests the default sound, vibration and lights, and setWhen stamps the
            // notification with the TimeProvider's time rather than reading the clock here.
            notificationBuilder.setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setWhen(timeProvider.getTime());

            // Priority takes effect on devices before Android 8.0; from 8.0 on, the channel's
            // importance governs instead.
            notificationBuilder.setPriority(resourceProvider.getNotificationPriority());

            // A resource id of 0 means not configured, so that attribute is left unset; the color
            // id is resolved to an actual color through ColorProviderWrapper.
            if(resourceProvider.getNotificationColor() != 0) {
                notificationBuilder.setColor(colorProviderWrapper.getColor(context, resourceProvider.getNotificationColor()));
            }
            if(resourceProvider.getNotificationLargeIcon() != 0) {
                // The large icon bitmap is decoded from resources on every call.
                notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), resourceProvider.getNotificationLargeIcon()));
            }
            if(resourceProvider.getNotificationSmallIcon() != 0) {
                notificationBuilder.setSmallIcon(resourceProvider.getNotificationSmallIcon());
            }

            notificationBuilder.setContentIntent(contentIntentProvider.execute(notification));

            Notification notificationError = notificationBuilder.build();

            // Because the id is derived from the conversation id, posting with an id that is
            // already showing replaces that notification instead of adding another.
            notificationManager.notify(notificationErrorIdProvider.execute(notification.getConversationId()), notificationError);
        }
    }
}
