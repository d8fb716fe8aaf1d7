/*
 * Declares storage of notification messages grouped by conversation id, accepting either model
 * type and exposing each conversation's messages as a collection or an observable.
 */
package com.oblera.domain.messaging.ui.notification;

import com.oblera.domain.messaging.ui.notification.model.MessagingNotification;
import com.oblera.domain.messaging.ui.notification.model.NotificationMessage;

import io.reactivex.Observable;

import java.util.Collection;

public interface NotificationDataSource {
    /**
     * The default handler calls this with the notification's own conversation id before it creates
     * and shows the notification.
     */
    boolean add(String conversationId, MessagingNotification message);

    boolean add(String conversationId, NotificationMessage message);

    Observable<NotificationMessage> getObservable(String conversationId);

    Collection<NotificationMessage> get(String conversationId);

    boolean contains(String conversationId);

    void remove(String conversationId);
}
