package com.oblera.domain.messaging.ui.notification;

import android.content.Context;
import android.content.Intent;

import com.oblera.domain.messaging.ui.base.ConversationIntentInjector;
import com.oblera.domain.messaging.ui.notification.model.NotificationMessage;
import com.oblera.domain.messaging.ui.utils.MessagingActivityClassProvider;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 15}, d1 = "\0*\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\b\u0016\u0018\u00002\u00020\u0001B\u001d\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ\u0010\u0010\t\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\fH\u0016R\u000e\u0010\u0006\u001a\u00020\u0007X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\r", d2 = {"Lcom/oblera/domain/messaging/ui/notification/MessagingNotificationInjector;", "Lcom/oblera/domain/messaging/ui/notification/NotificationIntentInjector;", "conversationIntentInjector", "Lcom/oblera/domain/messaging/ui/base/ConversationIntentInjector;", "context", "Landroid/content/Context;", "activityClassProvider", "Lcom/oblera/domain/messaging/ui/utils/MessagingActivityClassProvider;", "(Lcom/oblera/domain/messaging/ui/base/ConversationIntentInjector;Landroid/content/Context;Lcom/oblera/domain/messaging/ui/utils/MessagingActivityClassProvider;)V", "execute", "Landroid/content/Intent;", "notificationMessage", "Lcom/oblera/domain/messaging/ui/notification/model/NotificationMessage;", "messagingui_release"})
public class MessagingNotificationInjector implements NotificationIntentInjector {
    private final ConversationIntentInjector conversationIntentInjector;
    private final Context context;
    private final MessagingActivityClassProvider activityClassProvider;

    public MessagingNotificationInjector(ConversationIntentInjector conversationIntentInjector, Context context, MessagingActivityClassProvider activityClassProvider) {
        Intrinsics.checkParameterIsNotNull(conversationIntentInjector, "conversationIntentInjector");
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(activityClassProvider, "activityClassProvider");
        this.conversationIntentInjector = conversationIntentInjector;
        this.context = context;
        this.activityClassProvider = activityClassProvider;
    }

    @Override
    public Intent execute(NotificationMessage notificationMessage) {
        Intrinsics.checkParameterIsNotNull(notificationMessage, "notificationMessage");

        ConversationIntentInjector conversationIntentInjector = this.conversationIntentInjector;
        Intent conversationActivityIntent = activityClassProvider.getConversationActivityIntent(context);
        String conversationId = notificationMessage.getConversationId();
        if (conversationId == null) {
            Intrinsics.throwNpe();
        }

        return conversationIntentInjector.execute(conversationActivityIntent, conversationId, null, notificationMessage.getFromUserName(), null, null);
    }
}
