/*
 * Model behind the assistant screen. It keeps its view state in an MviModelImpl delegate and
 * exposes that delegate's state source and side effects. Intents handled by onAssistantEvent
 * either update the state, emit a side effect, or push a picked action into a shared flow that a
 * coroutine started in init folds over. A second coroutine starts the conversation. Start and post
 * results share one path: handleActionResult swaps the loader for the answer's messages or for a
 * notification.
 */
package it.subito.assistant.impl

import ad.toggles.InfoLinksToggle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.assistant.OnBackPulseEvent
import app.assistant.ViewPrivacyPolicyEvent
import app.core.Either
import app.event.OneShotValue
import app.injection.CurrentTimeProvider
import app.livedata.ObservableLiveData
import app.mvi.MviModelImpl
import app.state.ChatMessage
import app.state.ErrorState
import app.tracking.event.Tracker2
import it.subito.assistant.api.AssistedTransaction
import it.subito.assistant.impl.command.AssistantCommand
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.fold
import kotlinx.coroutines.launch
import resources.ResourcesProvider

/**
 * The assistant's conversation about one transaction: it starts the conversation, posts the
 * actions the user picks (a double tap within 150 ms counts once) and shows each answer, opens the
 * links and pages the actions name, and offers a retry when a request fails.
 */
class AssistantModelImpl(
    private val resourcesProvider: ResourcesProvider,
    internal val assistantCommand: AssistantCommand,
    private val tracker: Tracker2,
    private val transactionStatus: String,
    private val assistedTransaction: AssistedTransaction,
    private val adUrn: String?,
    private val categoryId: String?,
    private val transactionId: String?,
    internal val currentTimeProvider: CurrentTimeProvider,
    private val infoLinksToggle: InfoLinksToggle,
) : ViewModel(), AssistantView {

    /**
     * Starts with the privacy notice visible and a single loader message, which the first result
     * replaces.
     */
    private val stateDelegate = MviModelImpl<AssistantViewState, AssistantAction, AssistantViewIntent>(
        AssistantViewState(
            privacyVisible = true,
            userNotification = null,
            messages = listOf(ChatMessage.Loader),
            scrollToLast = false,
        ),
        false,
    )

    private val viewIntentObserverImpl: Observer<OneShotValue<AssistantViewIntent>> = ChangeObserver(this, 0)

    /**
     * extraBufferCapacity 1 lets tryEmit succeed without suspending while one action waits. If the
     * collector is busy and the buffer is full, tryEmit returns false and that tap is dropped.
     */
    private val clickedActions = MutableSharedFlow<ChatMessage.Assistant.Action>(extraBufferCapacity = 1)

    /**
     * Every update below copies this current state, so each change is based on the latest state
     * the delegate holds.
     */
    val viewState: AssistantViewState
        get() = stateDelegate.viewState

    override val viewStateSource: ObservableLiveData<AssistantViewState> get() = stateDelegate.viewStateSource

    override val sideEffectLiveData: MutableLiveData<OneShotValue<AssistantAction>> get() = stateDelegate.sideEffectLiveData

    override val viewIntentObserver: Observer<OneShotValue<AssistantViewIntent>> get() = viewIntentObserverImpl

    init {
        // The fold passes a Long from one action to the next, starting from 0L;
        // LatencyCheckSuspendLambda returns the value for the next step.
        viewModelScope.launch {
            ActionTimestampFlow(clickedActions, this@AssistantModelImpl)
                .fold(0L) { previous, pair -> LatencyCheckSuspendLambda(this@AssistantModelImpl)(previous, pair) }
        }
        // This runs in its own coroutine because the fold above never completes: a shared flow
        // does not end while the scope lives.
        viewModelScope.launch { StartConversationSuspendLambda(this@AssistantModelImpl)() }
    }

    fun onAssistantEvent(event: OneShotValue<AssistantViewIntent>) {
        // consume gives null for an event already handled, and that case is matched by the null
        // branch.
        when (val intent = event.consume()) {
            is AssistantViewIntent.OnActionClicked -> clickedActions.tryEmit(intent.action)
            AssistantViewIntent.OnPrivacyOpened -> {
                tracker.track(
                    ViewPrivacyPolicyEvent(assistedTransaction, adUrn.orEmpty(), transactionStatus, transactionId.orEmpty(), categoryId.orEmpty())
                )
                // The privacy link is read from the toggle at click time, not when the model is
                // built.
                stateDelegate.emitSideEffect(AssistantAction.OpenBrowser(infoLinksToggle.evaluate().privacy))
            }
            AssistantViewIntent.OnBackClicked -> {
                tracker.track(
                    OnBackPulseEvent(
                        assistedTransaction = assistedTransaction,
                        adUrn = adUrn.orEmpty(),
                        trxStatus = transactionStatus,
                        transactionId = transactionId.orEmpty(),
                        categoryId = categoryId.orEmpty(),
                    )
                )
                // The back event is tracked before the page is asked to close.
                stateDelegate.emitSideEffect(AssistantAction.ClosePage)
            }
            AssistantViewIntent.OnPrivacyDismissed -> updateViewState(viewState.copy(privacyVisible = false))
            AssistantViewIntent.OnRetryClicked -> {
                // Retry clears the notification and adds a loader back, because the failed result
                // removed it; the retried result then replaces that loader.
                updateViewState(viewState.copy(userNotification = null, messages = viewState.messages + ChatMessage.Loader))
                viewModelScope.launch { RetryPendingActionSuspendLambda(this@AssistantModelImpl)() }
            }
            AssistantViewIntent.OnNotificationDismissed -> updateViewState(viewState.copy(userNotification = null))
            // Resetting the flag here makes the next scrollToLast = true a change that the view's
            // effect reacts to.
            AssistantViewIntent.OnScrolledToBottom -> updateViewState(viewState.copy(scrollToLast = false))
            null -> Unit
        }
    }

    /**
     * An action with a link opens it; "close_page" and "open_store" close the page or open the
     * store; any other action is shown as the user's answer and posted while a loader shows.
     */
    fun handleAction(action: ChatMessage.Assistant.Action) {
        // Order matters: a link wins over the id checks, so an action with both a URL and the id
        // "close_page" opens the link.
        val url = action.externalUrl
        when {
            url != null -> stateDelegate.emitSideEffect(AssistantAction.OpenBrowser(url))
            action.id == "close_page" -> stateDelegate.emitSideEffect(AssistantAction.ClosePage)
            action.id == "open_store" -> stateDelegate.emitSideEffect(AssistantAction.OpenStore)
            else -> {
                val messages = viewState.messages.map {
                    // Every earlier assistant message is turned Static before the user's answer is
                    // added.
                    if (it is ChatMessage.Assistant) it.copyWithState(ChatMessage.Assistant.AssistantState.Static) else it
                }
                // For example, [A, B] becomes [A Static, B Static, User(text), Loader], and
                // scrollToLast asks the view to scroll to it.
                updateViewState(
                    viewState.copy(
                        messages = messages + ChatMessage.User(action.text) + ChatMessage.Loader,
                        scrollToLast = true,
                    )
                )
                // The post runs in a coroutine, and its result arrives later to replace the loader
                // just added.
                viewModelScope.launch { PostActionSuspendLambda(this@AssistantModelImpl, action)() }
            }
        }
    }

    fun handleInitialResult(result: Either<ErrorState, Any?>) = handleActionResult(result)

    /** The answer's messages follow the conversation so far, in place of the loader. */
    fun handleActionResult(result: Either<ErrorState, Any?>) {
        // Every loader is removed whether the result succeeded or not. For example, [A, User,
        // Loader] becomes [A, User] before the answer is appended.
        val messages = viewState.messages.filter { it != ChatMessage.Loader }
        // A success value is cast to a list and only its ChatMessage items are kept; a value that
        // is not a list makes the cast throw.
        when (result) {
            is Either.Right -> updateViewState(
                viewState.copy(
                    messages = messages + (result.value as List<*>).filterIsInstance<ChatMessage>(),
                    userNotification = null,
                    scrollToLast = true,
                )
            )
            is Either.Left -> updateViewState(
                viewState.copy(messages = messages, userNotification = notificationOf(result.value))
            )
        }
    }

    /**
     * Only network errors are recoverable and get the illustration; every other error maps to an
     * unrecoverable notification with the generic text.
     */
    private fun notificationOf(error: ErrorState): UserNotification = when (error) {
        is ErrorState.NetworkErrorState -> UserNotification.RecoverableError(
            resourcesProvider.getString(R.string.assistant_error_network),
            R.drawable.il_illustration_error,
        )
        else -> UserNotification.UnrecoverableError(resourcesProvider.getString(R.string.assistant_error_generic))
    }

    private fun updateViewState(viewState: AssistantViewState) {
        stateDelegate.setViewState(viewState)
    }

    override fun onCleared() {
        // The command is cleared together with the model; the coroutines in viewModelScope are
        // cancelled by ViewModel itself.
        assistantCommand.clear()
    }
}
