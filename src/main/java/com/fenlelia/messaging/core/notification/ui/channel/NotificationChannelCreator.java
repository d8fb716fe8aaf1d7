/*
 * Contract for an object that sets up a notification channel when executed.
 */
package com.fenlelia.messaging.core.notification.ui.channel;

public interface NotificationChannelCreator {

    void execute();

}
