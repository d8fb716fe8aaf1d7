/*
 * Passes a Boolean result to closeConversationIfDeleted on the presenter held by the given error
 * handler.
 */
package com.oblera.domain.messaging.ui.presenters

internal class CloseIfDeletedCallback(private val errorHandler: ConversationNotFoundErrorHandler) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        errorHandler.presenter.closeConversationIfDeleted(it)
    }
}
