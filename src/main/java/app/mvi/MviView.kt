package app.mvi

import androidx.lifecycle.LiveData
import app.event.OneShotValue

/**
 * The view side of MVI: renders each view state of [VS], handles side effects of [SE] and publishes its
 * intents of [VI] on [viewIntentLiveData] for the model to observe.
 */
interface MviView<VS, SE, VI> : MviStateView<VS>, MviSideEffectView<SE>, MviIntentDispatcher<VI> {

    val viewIntentLiveData: LiveData<OneShotValue<VI>>
}
