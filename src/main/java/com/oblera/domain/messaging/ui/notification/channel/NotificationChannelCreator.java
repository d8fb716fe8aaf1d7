package com.oblera.domain.messaging.ui.notification.channel;

public interface NotificationChannelCreator {

    /**
     * Ensures the notification channel exists; it may do nothing when none is configured.
     */
    void execute();

}
