package com.oblera.domain.messaging.ui.notification;

import android.content.Context;
import android.content.Intent;

import com.oblera.domain.messaging.ui.base.ConversationIntentInjector;
import com.oblera.domain.messaging.ui.notification.model.NotificationMessage;
import com.oblera.domain.messaging.ui.utils.MessagingActivityClassProvider;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 15}, d1 = "\0*\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\u001d\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ\u0010\u0010\t\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\fH\u0016\u00a8\u0006\r", d2 = {"Lcom/oblera/domain/messaging/ui/notification/MessagingKnockerNotificationInjector;", "Lcom/oblera/domain/messaging/ui/notification/MessagingNotificationInjector;", "conversationIntentInjector", "Lcom/oblera/domain/messaging/ui/base/ConversationIntentInjector;", "context", "Landroid/content/Context;", "activityClassProvider", "Lcom/oblera/domain/messaging/ui/utils/MessagingActivityClassProvider;", "(Lcom/oblera/domain/messaging/ui/base/ConversationIntentInjector;Landroid/content/Context;Lcom/oblera/domain/messaging/ui/utils/MessagingActivityClassProvider;)V", "execute", "Landroid/content/Intent;", "notificationMessage", "Lcom/oblera/domain/messaging/ui/notification/model/NotificationMessage;", "messagingui_release"})
public final class MessagingKnockerNotificationInjector extends MessagingNotificationInjector {
    public MessagingKnockerNotificationInjector(ConversationIntentInjector conversationIntentInjector, Context context, MessagingActivityClassProvider activityClassProvider) {
        super(conversationIntentInjector, context, activityClassProvider);
    }

    @Override
    public Intent execute(NotificationMessage notificationMessage) {
        Intrinsics.checkParameterIsNotNull(notificationMessage, "notificationMessage");
        Intent intent = super.execute(notificationMessage);
        intent.putExtra("knocker_notification_read_id", notificationMessage.getNotificationId());
        return intent;
    }
}
