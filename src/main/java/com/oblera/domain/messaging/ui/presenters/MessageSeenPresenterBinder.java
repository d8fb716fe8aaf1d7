/*
 * Callback contract through which a presented Message is handed to an implementer.
 */
package com.oblera.domain.messaging.ui.presenters;

import com.oblera.domain.messaging.model.message.Message;

public interface MessageSeenPresenterBinder {
    void onMessagePresented(Message msg);
}
