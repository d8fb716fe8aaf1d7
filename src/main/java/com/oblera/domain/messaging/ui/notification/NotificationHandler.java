/*
 * Declares one operation that takes a messaging notification and returns a boolean result.
 */
package com.oblera.domain.messaging.ui.notification;

import com.oblera.domain.messaging.ui.notification.model.MessagingNotification;

public interface NotificationHandler {

    boolean notify(MessagingNotification messagingNotification);

}
