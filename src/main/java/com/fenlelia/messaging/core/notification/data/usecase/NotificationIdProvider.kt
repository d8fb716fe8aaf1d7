/*
 * Turns a tag into a notification id through its hashCode; a null tag gives 0.
 */
package com.fenlelia.messaging.core.notification.data.usecase

class NotificationIdProvider {
    fun execute(tag: String?): Int = tag.hashCode()
}
