/*
 * Presenter that, once initialized, loads the integrations for a conversation's reply bar and
 * hands them to its UI. For each conversation request the publisher emits, it asks the per-area
 * provider for that conversation's integrations in area 1. It passes the resulting stream to
 * executeUseCase together with a callback that forwards each list to the UI. The presenter
 * supplies the execution context and disposable container that executeUseCase works with.
 */
package com.oblera.domain.messaging.ui.presenters

import android.os.Bundle
import com.oblera.domain.messaging.actions.ConversationRequestPublisher
import com.oblera.domain.messaging.base.ExecutionContext
import com.oblera.domain.messaging.model.IntegrationProvider
import com.oblera.domain.messaging.ui.actions.IntegrationPerAreaProvider
import com.oblera.domain.messaging.ui.base.Presenter
import com.oblera.domain.messaging.ui.base.executeUseCase
import io.reactivex.disposables.CompositeDisposable

data class ConversationReplyBarPresenter(override val ui: Ui,
                                         override val executionContext: ExecutionContext = ExecutionContext.createIoMainThread(),
                                         override val compositeDisposable: CompositeDisposable = CompositeDisposable(),
                                         private val integrationPerAreaProvider: IntegrationPerAreaProvider,
                                         private val conversationRequestPublisher: ConversationRequestPublisher) : Presenter<ConversationReplyBarPresenter.Ui> {

    interface Ui : Presenter.Ui {
        fun updateReplyBarIntegrations(integrationProviderList: List<IntegrationProvider>)
    }

    /**
     * Loading starts as soon as initialize is called, so the UI must be able to accept updates by
     * then.
     */
    override fun initialize(savedState: Bundle?) {
        loadReplyBarIntegrations()
    }

    // 1 is the reply bar area
    private fun loadReplyBarIntegrations() = executeUseCase(
            conversationRequestPublisher.conversationRequest()
                    .flatMap { integrationPerAreaProvider.execute(it, 1) }
    ) {
        // Runs for each list emitted, so every new conversation request leads to another UI
        // update.
        ui.updateReplyBarIntegrations(it)
    }
}
