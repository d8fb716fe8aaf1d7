/*
 * Builds the notification id used for a conversation's error notification. It appends a suffix
 * string, read from Android resources, to the conversation id and hashes the result through
 * NotificationIdProvider. The hashed string is different from the plain conversation id, so the
 * error id usually differs from the conversation's normal notification id.
 */
package com.oblera.domain.messaging.ui.actions;

import android.content.Context;

import com.oblera.domain.messaging.ui.notification.MessagingNotificationResourceProvider;

public class NotificationErrorIdProvider {
    private final NotificationIdProvider notificationIdProvider;
    private final MessagingNotificationResourceProvider resourceProvider;
    private final Context context;

    public NotificationErrorIdProvider(
            MessagingNotificationResourceProvider resourceProvider_,
            Context context_,
            NotificationIdProvider notificationIdProvider_) {
        resourceProvider = resourceProvider_;
        context = context_;
        notificationIdProvider = notificationIdProvider_;
    }

    public int execute(String conversationId) {
        // The suffix is read from resources on every call, so the context must be non-null. A null
        // conversation id becomes the text "null" followed by the suffix and still gets hashed,
        // rather than giving 0.
        return notificationIdProvider.execute(conversationId + context.getString(
                resourceProvider.getNotificationIdErrorSuffix()));
    }
}
