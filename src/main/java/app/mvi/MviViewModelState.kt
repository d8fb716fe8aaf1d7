package app.mvi

import androidx.lifecycle.MutableLiveData

/**
 * The current view state of a model whose [MviViewModel.viewStateSource] is mutable (as with
 * [MviModelImpl]); setting it publishes the new state to the view.
 */
@Suppress("UNCHECKED_CAST")
var <VS> MviViewModel<VS, *, *>.viewState: VS
    get() = viewStateSource.value as VS
    set(value) {
        (viewStateSource as MutableLiveData<VS>).value = value
    }
