package com.oblera.domain.messaging.ui.notification;

import android.app.PendingIntent;

import com.oblera.domain.messaging.ui.notification.model.NotificationMessage;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 15}, d1 = "\0\u0016\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J\u0012\u0010\u0002\u001a\u0004\u0018\u00010\u00032\u0006\u0010\u0004\u001a\u00020\u0005H&\u00a8\u0006\u0006", d2 = {"Lcom/oblera/domain/messaging/ui/notification/ContentIntentProvider;", "", "execute", "Landroid/app/PendingIntent;", "message", "Lcom/oblera/domain/messaging/ui/notification/model/NotificationMessage;", "messagingui_release"})
public interface ContentIntentProvider {
    PendingIntent execute(NotificationMessage notificationMessage);
}
