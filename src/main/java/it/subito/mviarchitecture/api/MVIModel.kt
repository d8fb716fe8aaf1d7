/*
 * Keeps a screen's state in a state flow, maps each value to a view state through the mapper and
 * exposes the result as a hot flow. Intents passed to emitIntent reach one collector that calls
 * processIntent in order, and subclasses read currentState, call setState and emitEffect from
 * there. Effects pass through a channel, so each one is delivered to one receiver.
 */
package it.subito.mviarchitecture.api

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.logging.Logs
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

abstract class MVIModel<BS : MVIIntent, US : MVIViewState, I : MVISideEffect, E : MVIState>(
    initialState: BS,
    mapper: MVIMapper<BS, US>,
    private val contextProvider: DispatcherProvider
) :
    ViewModel() {

    private val state = MutableStateFlow(initialState)
    /**
     * mapLatest drops an unfinished mapping when a newer state arrives; the seed maps the initial
     * state so stateFlow has a value before anyone collects it.
     */
    val stateFlow = state
        .mapLatest { mapper.map(it) }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            mapper.map(state.value)
        )
    /**
     * A rendezvous channel: send waits for a receiver, which is why emitEffect sends from a
     * launched coroutine.
     */
    private val effectsChannel = Channel<E>()
    val effectFlow = effectsChannel.receiveAsFlow()

    private val intentFlow = MutableSharedFlow<I>()

    init {
        // A single collector runs intents one at a time, in emission order, on the default
        // dispatcher. It subscribes before init returns: the shared flow drops an intent that has no collector yet.
        viewModelScope.launch(contextProvider.defaultDispatcher, CoroutineStart.UNDISPATCHED) {
            intentFlow.collect { intent ->
                processIntent(intent)
            }
        }
    }

    open fun onResume() {
        // Open for inheritors
    }

    protected fun currentState(): BS = state.value

    protected fun emitEffect(effect: E) {
        viewModelScope.launch {
            effectsChannel.send(effect)
        }
    }

    fun emitIntent(intent: I) {
        Logs.logWarning("ViewIntent: ${intent::class.simpleName}")
        viewModelScope.launch {
            intentFlow.emit(intent)
        }
    }

    abstract fun processIntent(intent: I)

    protected fun setState(state: BS) {
        this.state.value = state
    }

}
