package app.mvi

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.event.OneShotValue

/**
 * The model side of MVI: publishes view states of [VS] and one-shot side effects of [SE], and takes the
 * view's intents of [VI] through [viewIntentObserver]. [MviBinder] wires it to a [MviView] and forwards
 * the lifecycle calls.
 */
interface MviViewModel<VS, SE, VI> {

    val viewStateSource: LiveData<VS>

    val sideEffectLiveData: LiveData<OneShotValue<SE>>

    val viewIntentObserver: Observer<OneShotValue<VI>>

    fun onCreate() {}

    fun onStart() {}

    fun onResume() {}

    fun onPause() {}

    fun onStop() {}

    fun onDestroy() {}
}
