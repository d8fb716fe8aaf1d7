/*
 * Holds a single private string constant naming a messaging notification group key.
 */
package com.oblera.domain.messaging.ui.notification.creator;

public final class DefaultMessagingNotificationCreatorKt {
    private static final String NOTIFICATION_GROUP = "messaging_notification_group";
}
