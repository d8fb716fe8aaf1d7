/*
 * Drives a confirm-share message screen: it reads a ConversationRequest from saved state, reports
 * a shown event once, and for each of three user choices reports a closed event with the matching
 * action before publishing a Finished state. The UI observes state, which starts as Showing and
 * ends as Finished, carrying whether to share. The shown flag lives in the SavedStateHandle, so a
 * view model recreated from the same saved state does not report the screen again.
 */
package com.fenlelia.messaging.core.confirmshare.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlelia.messaging.core.common.data.tracking.events.ConfirmShareMessageClosedEvent
import com.fenlelia.messaging.core.common.utils.getStateFlow
import com.fenlelia.messaging.core.confirmshare.data.OnConfirmShareMessageClosedUseCase
import com.fenlelia.messaging.core.confirmshare.data.OnConfirmShareMessageShownUseCase
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class ConfirmShareMessageViewModel(
    handle: SavedStateHandle,
    conversationRequestKey: String,
    onConfirmShareMessageShownUseCase: OnConfirmShareMessageShownUseCase,
    private val onConfirmShareMessageClosedUseCase: OnConfirmShareMessageClosedUseCase
) : ViewModel() {

    /**
     * Persisted under the "shown" key with false as its default; it is read and set only in init.
     */
    private val shownState =
        handle.getStateFlow(viewModelScope, "shown", false)

    /**
     * The handle must already hold the request under conversationRequestKey, otherwise
     * construction throws a NullPointerException.
     */
    private val request: ConversationRequest =
        handle.get<ConversationRequest>(conversationRequestKey)!!

    private val _state = MutableStateFlow<State>(State.Showing)
    val state: StateFlow<State> = _state.asStateFlow()

    init {
        // Track the "shown" event only once per saved state
        if (!shownState.value) {
            shownState.value = true
            onConfirmShareMessageShownUseCase.execute(request)
        }
    }

    /**
     * Each close handler runs in viewModelScope, so the closed event is executed before state
     * becomes Finished.
     */
    fun onDismissed() = viewModelScope.launch {
        onConfirmShareMessageClosedUseCase.execute(
            request = request,
            action = ConfirmShareMessageClosedEvent.Action.Dismissed
        )
        _state.value = State.Finished(share = false)
    }

    fun onDoNotShareClicked() = viewModelScope.launch {
        onConfirmShareMessageClosedUseCase.execute(
            request = request,
            action = ConfirmShareMessageClosedEvent.Action.Cancelled
        )
        _state.value = State.Finished(share = false)
    }

    fun onShareClicked() = viewModelScope.launch {
        onConfirmShareMessageClosedUseCase.execute(
            request = request,
            action = ConfirmShareMessageClosedEvent.Action.Accepted
        )
        _state.value =
            State.Finished(share = true)
    }

    /**
     * Only Finished(share = true) comes from the accept path; dismissing and cancelling both yield
     * share = false and differ only in the tracked action.
     */
    sealed interface State {
        object Showing : State
        data class Finished(val share: Boolean) : State
    }
}
