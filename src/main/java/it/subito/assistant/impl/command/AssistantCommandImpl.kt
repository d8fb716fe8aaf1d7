/*
 * Runs assistant requests against the repository for one fixed transaction id and checkout flow,
 * on the IO dispatcher under a supervisor job owned by this object. execute picks the repository
 * call by request kind and records the outcome in a single cached slot, which retryFailedCommand
 * replays. clear cancels in-flight work through the shared job and empties the slot, while
 * hasPendingCommand inspects that job's children.
 */
package it.subito.assistant.impl.command

import app.core.Either
import app.state.ErrorState
import app.transactions.model.CheckoutFlow
import it.subito.assistant.impl.repository.AssistantRepository
import it.subito.thread.api.DispatcherProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class AssistantCommandImpl(
    private val assistantRepository: AssistantRepository,
    private val transactionId: String,
    private val transactionType: CheckoutFlow,
    private val coroutineContextProvider: DispatcherProvider,
) : AssistantCommand, CoroutineScope {

    /**
     * SupervisorJob, so a failing child does not cancel the scope; it is shared by
     * coroutineContext and every execute call.
     */
    private val job = SupervisorJob()

    override val coroutineContext: CoroutineContext = coroutineContextProvider.mainDispatcher + job

    private var command: AssistantCommandRequest? = null

    override suspend fun retryFailedCommand(): Either<ErrorState, Any?> {
        // With nothing cached, this returns GenericErrorState without calling the repository; a
        // replay passes true, so a repeated failure stays cached.
        return command?.let {
            execute(it, true)
        } ?: Either.Left(ErrorState.GenericErrorState.INSTANCE)
    }

    override suspend fun execute(
        command: AssistantCommandRequest,
        cacheCommandOnError: Boolean
    ): Either<ErrorState, Any?> {
        // Adding job to the context makes the request a child of this scope's job, so clear() can
        // cancel it mid-call.
        return withContext(coroutineContextProvider.ioDispatcher + job) {
            when (command) {
                is AssistantCommandRequest.PostAction -> {
                    assistantRepository.postAction(
                        transactionId,
                        command.action.id,
                        transactionType,
                        command.messages
                    ).also { updateCommandCache(it, command, cacheCommandOnError) }
                }
                is AssistantCommandRequest.StartConversation -> {
                    assistantRepository.startConversation(transactionId, transactionType)
                        .also { updateCommandCache(it, command, cacheCommandOnError) }
                }
            }
        }
    }

    // A failed command is kept for a later retry only when the caller asked for it.
    private fun updateCommandCache(result: Either<ErrorState, Any?>, command: AssistantCommandRequest, canReplay: Boolean) {
        if(result is Either.Right) {
            this.command = null
        }

        // A failure with canReplay false leaves any previously cached command in place.
        if(result is Either.Left) {
            if (canReplay) this.command = command
        }
    }

    override fun clear() {
        // Cancels children only; the job itself stays active, so execute can still run afterwards.
        job.cancelChildren()
        command = null
    }

    // isActive refers to this scope, not to the child job.
    override fun hasPendingCommand(): Boolean {
        return job.children.any { isActive }
    }
}
