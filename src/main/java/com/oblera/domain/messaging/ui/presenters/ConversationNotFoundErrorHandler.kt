/*
 * Routes conversation errors through the presenter's UI and use cases. A
 * ConversationNotFoundException hides the login view, shows any known partner name and runs a
 * cache check whose Boolean goes to CloseIfDeletedCallback. Any other error is wrapped in a
 * MessagingException and shown by the error resolver.
 */
package com.oblera.domain.messaging.ui.presenters

import com.oblera.domain.messaging.MessagingException
import com.oblera.domain.messaging.action.SingleExecutor
import com.oblera.domain.messaging.exceptions.ConversationNotFoundException
import com.oblera.domain.messaging.ui.base.executeUseCase

internal class ConversationNotFoundErrorHandler(val presenter: ConversationPresenter) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        if (throwable is ConversationNotFoundException) {
            presenter.ui.hideLoginViewIfVisible()
            presenter.createConversationData?.partner?.name?.let(presenter.ui::showPartnerName)
            // With no conversation id in the request there is nothing to look up, so the cache
            // check is skipped.
            presenter.request.conversationId?.let { conversationId ->
                presenter.executeUseCase(SingleExecutor.paramBuilderK(
                        presenter.checkCacheConversations.execute(conversationId),
                        CloseIfDeletedCallback(this@ConversationNotFoundErrorHandler)))
            }
        } else {
            presenter.errorResolver.displayError(MessagingException(throwable, false), presenter.ui)
        }
    }
}
