/*
 * Filters incoming push payloads and forwards only those marked as messaging pushes to the
 * notification center. A payload qualifies when its value under the configured key equals the
 * configured value. The boolean result tells the caller whether the push was taken.
 */
package com.oblera.domain.messaging.ui.notification;

import com.oblera.domain.messaging.ui.notification.model.MessagingNotification;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public class NotificationProcessor {

    private final NotificationCenter notificationCenter;
    private final String messagingPushKey;
    private final String messagingPushValue;

    public NotificationProcessor(NotificationCenter notificationCenter,
                          String messagingPushKey,
                          String messagingPushValue) {
        Intrinsics.checkParameterIsNotNull(notificationCenter, "notificationCenter");
        Intrinsics.checkParameterIsNotNull(messagingPushKey, "messagingPushKey");
        Intrinsics.checkParameterIsNotNull(messagingPushValue, "messagingPushValue");
        this.notificationCenter = notificationCenter;
        this.messagingPushKey = messagingPushKey;
        this.messagingPushValue = messagingPushValue;
    }

    public boolean processNotification(Map<String, String> pushData,
                             String notificationId) {
        // A null map or a missing key yields null, which never equals the non-null configured
        // value, so such pushes return false.
        String value = pushData != null ? pushData.get(this.messagingPushKey) : null;
        if (!Intrinsics.areEqual((Object)this.messagingPushValue, (Object)value)) {
            return false;
        } else {
            MessagingNotification notification = new MessagingNotification(pushData,
                    notificationId);
            // The notification is wrapped with the given id and handed to the center before true
            // is returned.
            this.notificationCenter.processNotification(notification);
            return true;
        }
    }
}
