/*
 * Runs requests for earlier messages one at a time per instance. execute passes a message id and
 * request to an actor coroutine, which resolves the conversation id, queues the pair and hands one
 * item to a worker coroutine whenever it is idle. The worker fetches through the messaging agent
 * and then reports idle to the actor, which sends the next queued item. Both coroutines start in
 * init on the given scope.
 */
package com.oblera.domain.messaging.usecases

import com.oblera.domain.messaging.ConversationAgent
import com.oblera.domain.messaging.MessagingAgent
import com.oblera.domain.messaging.base.ExecutionContext
import com.oblera.domain.messaging.repositories.source.ConversationRequest
import com.oblera.domain.messaging.utils.Mockable
import timber.log.Timber
import io.reactivex.Single
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select

@Mockable
class GetPreviousMessages(
    private val conversationAgent: ConversationAgent,
    private val messagingAgent: MessagingAgent,
    val executionContext: ExecutionContext,
    scope: CoroutineScope
) {

    /**
     * These channels are rendezvous, so each send suspends until the receiving coroutine takes the
     * item.
     */
    private val requestChannel: Channel<Pair<Long, ConversationRequest>> = Channel(capacity = Channel.RENDEZVOUS)
    private val sendToWorkerChannel: Channel<Pair<String, Long>> = Channel(capacity = Channel.RENDEZVOUS)
    private val idleWorkerChannel: Channel<Unit> = Channel(capacity = Channel.RENDEZVOUS)

    // Signals that the worker is idle and the queue is drained; conflated, so a signal nobody
    // takes never holds a sender
    internal val testingChannel: Channel<Unit> = Channel(Channel.CONFLATED)

    init {
        launchWorker(scope)
        launchActor(scope)
    }

    // Queues incoming requests and hands them to the worker one at a time while it is idle
    private fun launchActor(scope: CoroutineScope) = scope.launch {
        val queue = ConcurrentLinkedQueue<Pair<String, Long>>()
        var workerIdle = true

        fun sendWork() {
            if (workerIdle && queue.isNotEmpty()) {
                // Cleared before the hand-off so later calls keep items queued until the worker
                // reports idle again.
                workerIdle = false
                // Sent from a child coroutine so the actor's select loop keeps taking requests
                // while the rendezvous send waits for the worker.
                launch {
                    sendToWorkerChannel.send(queue.poll())
                }
            }
            if (workerIdle && queue.isEmpty()) {
                launch {
                    testingChannel.send(Unit)
                }
            }
        }

        while (true) {
            select<Unit> {

                requestChannel.onReceive { (messageId, request) ->

                    val conversationId = request.conversationId
                    if (conversationId != null) {
                        Single.just(conversationId)
                    } else {
                        // With no id on the request, the stored conversation is looked up; absent
                        // or id-less results are filtered out, so the Single errors and only the
                        // error callback logs it, with nothing queued.
                        conversationAgent.getConversationSingleFromDatabase(request)
                                .filter { it.orNull?.hasConversationId() ?: false }
                                .map { it.get().conversationServerId!! }
                                .subscribeOn(executionContext.subscribeScheduler)
                                .observeOn(executionContext.observeScheduler)
                                .doOnError { Timber.e(it) }
                                .toSingle()
                    }.subscribe({
                        // Blank ids are not queued, but sendWork still runs.
                        if (it.isNotBlank()) {
                            (it to messageId).also {
                                Timber.d("Adding $it to queue1")
                                queue.add(it)
                            }
                        }
                        sendWork()
                    }, { Timber.e(it) })
                }
                idleWorkerChannel.onReceive {
                    workerIdle = true
                    sendWork()
                }
            }
        }
    }

    private fun launchWorker(scope: CoroutineScope) = scope.launch {
        for ((conversationId, messageId) in sendToWorkerChannel) {
            messagingAgent.getPreviousMessages(conversationId, messageId)
                    .subscribeOn(executionContext.subscribeScheduler)
                    .observeOn(executionContext.observeScheduler)
                    .subscribe { _, throwable ->
                        if (throwable != null) {
                            Timber.d(throwable)
                        }
                        // Sent on both success and failure, so the actor is never left waiting for
                        // the worker.
                        launch {
                            idleWorkerChannel.send(Unit)
                        }
                    }
        }
    }


    /**
     * coroutineScope waits for the launched send, so this returns a completed job only after the
     * actor has taken the request.
     */
    suspend fun execute(messageId: Long, request: ConversationRequest): Job {
        return coroutineScope {
            launch {
                requestChannel.send(messageId to request)
            }
        }
    }

}
