package it.subito.mviarchitecture.api.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import it.subito.mviarchitecture.api.MVIModel
import it.subito.mviarchitecture.api.MVIState
import it.subito.mviarchitecture.api.MVIViewState

/**
 * Method to be called from a composable to bind UI model state to the View Composable and receive side effects.
 * Additionally, Will keep model lifecycle aligned with the composable lifecycle.
 * @receiver MVIModel provided by such composable.
 * @param sideEffectBlock Callback to receive UI side effects produced by UI model.
 * @param content Content of your composable.
 */
@Composable
fun <UI_STATE : MVIViewState, SIDE_EFFECT : MVIState> MVIModel<*, UI_STATE, *, SIDE_EFFECT>.BindToComposable(
    sideEffectBlock: (SIDE_EFFECT) -> Unit,
    content: @Composable (
        model: MVIModel<*, UI_STATE, *, SIDE_EFFECT>,
        state: UI_STATE,
    ) -> Unit
) {
    // Collection pauses when the lifecycle drops below STARTED, so state updates are not consumed
    // while the screen is in the background.
    val state = stateFlow.collectAsStateWithLifecycle()

    // Keyed on the model, so effect collection restarts if a different model is passed and stops
    // when this leaves composition.
    LaunchedEffect(this) {
        effectFlow.collect { sideEffectBlock(it) }
    }

    ViewLifecycle(model = this)
    // Reading state.value here makes content recompose on every new state.
    content(this,  state.value)
}
