package app.mvi

import androidx.lifecycle.MutableLiveData
import app.event.OneShotValue

/**
 * Publishes [viewState] to the view of a model whose [MviViewModel.viewStateSource] is mutable.
 */
fun <VS> MviViewModel<VS, *, *>.setViewState(viewState: VS) {
    this.viewState = viewState
}

/**
 * Sends [sideEffect] once to the view of a model whose [MviViewModel.sideEffectLiveData] is mutable.
 */
@Suppress("UNCHECKED_CAST")
fun <SE> MviViewModel<*, SE, *>.emitSideEffect(sideEffect: SE) {
    (sideEffectLiveData as MutableLiveData<OneShotValue<SE>>).value = OneShotValue(sideEffect)
}
