/*
 * Runs the presenter's previousMessages use case for the current message id when an optional
 * conversation request holds a value.
 */
package com.oblera.domain.messaging.ui.presenters

import com.oblera.domain.messaging.base.Optional
import com.oblera.domain.messaging.repositories.source.ConversationRequest
import kotlinx.coroutines.launch

internal class CheckIfNeedToRequestPreviousMessagesConsumer (
    private val presenter: MessageWithFilePresenter
) : Function1<Optional<ConversationRequest>, Unit> {

    override fun invoke(option: Optional<ConversationRequest>) {
        // An absent request is a no-op; a present one runs in a coroutine launched on the
        // presenter.
        option.orNull?.let { request ->
            presenter.launch {
                presenter.previousMessages.execute(presenter.message.id, request)
            }
        }
    }
}
