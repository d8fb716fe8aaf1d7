/*
 * Declares one operation that turns a notification message into an Intent, used for the
 * conversation screen.
 */
package com.oblera.domain.messaging.ui.notification;

import android.content.Intent;

import com.oblera.domain.messaging.ui.notification.model.NotificationMessage;

public interface NotificationIntentInjector {
     Intent execute(NotificationMessage message);
}
