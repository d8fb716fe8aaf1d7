/*
 * Turns a MessagingException into one of the conversation Ui's error displays, choosing by
 * connectivity first and error kind second.
 */
package com.fenlelia.messaging.core.conversation.ui

import com.fenlelia.messaging.core.common.data.MessagingException
import com.fenlelia.messaging.core.common.ui.errors.ErrorResolver
import com.fenlelia.messaging.core.common.ui.errors.isLoginError
import com.fenlelia.messaging.core.common.ui.errors.isOnline
import com.fenlelia.messaging.core.conversation.ui.presenters.ConversationPresenter

class ConversationErrorResolver : ErrorResolver<ConversationPresenter.Ui>() {
    override fun displayError(
        messagingException: MessagingException,
        ui: ConversationPresenter.Ui
    ) {
        with(ui) {
            // Online: a login error asks the user to log in, and any other error shows its string
            // resource as a generic message.
            if (ui.connectivityManager().isOnline()) {
                if (messagingException.isLoginError()) {
                    loginRequired()
                } else {
                    showGenericError(getStringResource(messagingException))
                }
            } else if (messagingException.isShowErrorOffline) {
                showActionNotAvailableWhileOffline()
            }
        }
    }
}
