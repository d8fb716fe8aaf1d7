/*
 * Keeps an unread-message count on screen through two collections started by initialize, both
 * running in the presenter's own scope. The first sends each value of the use case's unread flow
 * to the Ui. The second asks the use case for a forced refresh whenever a real-time new-message
 * event or a notification-pool event arrives.
 */
package com.fenlelia.messaging.core.conversation.ui.presenters

import android.os.Bundle
import com.fenlelia.messaging.core.common.data.repositories.source.rtm.RtmMessageBus
import com.fenlelia.messaging.core.common.ui.actions.RegisterToNotificationHandlerPool
import com.fenlelia.messaging.core.common.ui.base.CoroutineScopePresenter
import com.fenlelia.messaging.core.conversation.data.usecase.CountUnreadMessagesUseCase
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Shows the user's unread messages, counted again on each new real-time message and on each
 * chat notification.
 */
class CounterPresenter(
    coroutineContext: CoroutineContext,
    private val countUnreadMessagesUseCase: CountUnreadMessagesUseCase,
    private val rtmMessageBus: RtmMessageBus,
    private val registerToNotificationHandlerPool: RegisterToNotificationHandlerPool,
    private val ui: Ui,
) : CoroutineScopePresenter(coroutineContext) {

    override fun initialize(savedInstanceState: Bundle?) {
        countUnreadMessagesUseCase.getUnreadMessagesFlow()
            .onEach { ui.showUnreadMessages(it) }
            .catch { OnRetryExceptionHandler().handleException(coroutineContext, it) }
            .launchIn(this)
        // Each event starts its own coroutine, and runCatching drops refresh failures, so a slow
        // or failing refresh neither blocks later events nor ends this collection.
        merge(RtmNewMessagesEventsFlow(rtmMessageBus.flow()), registerToNotificationHandlerPool.flow())
            .onEach { launch { runCatching { countUnreadMessagesUseCase.refresh(force = true) } } }
            .launchIn(this)
    }

    interface Ui {
        fun showUnreadMessages(count: Long)
    }
}
