package com.oblera.domain.messaging.ui.notification;

import com.oblera.domain.messaging.ui.notification.model.MessagingNotification;
import com.oblera.domain.messaging.ui.notification.model.NotificationMessage;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 15}, d1 = "\0$\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\0\b\u0016\u0018\u00002\u00020\u0001B\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006J\u0012\u0010\u0007\u001a\u00020\b2\b\u0010\t\u001a\u0004\u0018\u00010\nH\u0016R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u000b", d2 = {"Lcom/oblera/domain/messaging/ui/notification/DefaultMessagingNotificationHandler;", "Lcom/oblera/domain/messaging/ui/notification/NotificationHandler;", "notificationCreator", "Lcom/oblera/domain/messaging/ui/notification/MessagingNotificationCreator;", "notificationDataSource", "Lcom/oblera/domain/messaging/ui/notification/NotificationDataSource;", "(Lcom/oblera/domain/messaging/ui/notification/MessagingNotificationCreator;Lcom/oblera/domain/messaging/ui/notification/NotificationDataSource;)V", "notify", "", "notification", "Lcom/oblera/domain/messaging/ui/notification/model/MessagingNotification;", "messagingui_release"})
public class DefaultMessagingNotificationHandler implements NotificationHandler {
    private final MessagingNotificationCreator notificationCreator;
    private final NotificationDataSource notificationDataSource;

    public DefaultMessagingNotificationHandler(MessagingNotificationCreator notificationCreator, NotificationDataSource notificationDataSource) {
        Intrinsics.checkParameterIsNotNull(notificationCreator, "notificationCreator");
        Intrinsics.checkParameterIsNotNull(notificationDataSource, "notificationDataSource");
        this.notificationCreator = notificationCreator;
        this.notificationDataSource = notificationDataSource;
    }

    @Override
    public boolean notify(MessagingNotification notification) {
        if (notification == null) return false;
        NotificationMessage message = new NotificationMessage(notification);
        String conversationId = notification.getConversationId();
        notificationDataSource.add(conversationId, notification);
        return this.notificationCreator.createAndShowNotification(message);
    }
}
