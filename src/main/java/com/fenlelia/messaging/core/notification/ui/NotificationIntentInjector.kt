/*
 * Builds the Intent for a notification message and can be supplied as a lambda.
 */
package com.fenlelia.messaging.core.notification.ui

import android.content.Intent
import com.fenlelia.messaging.core.notification.ui.model.NotificationMessage

public fun interface NotificationIntentInjector {
    public fun execute(notificationMessage: NotificationMessage): Intent
}
