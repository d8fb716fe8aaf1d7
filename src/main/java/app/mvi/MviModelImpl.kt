/*
 * Holds a view's state and its side effects, logging each change when debug is on. The state
 * starts at initialState and is replaced through setViewState. Each side effect is wrapped in a
 * new OneShotValue. Incoming intents reach a no-op observer, and every lifecycle callback is
 * empty.
 */
package app.mvi

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.event.OneShotValue
import app.livedata.ObservableLiveData
import app.logging.Logs

class MviModelImpl<VS, SE, VI>(

    // Initial view state, also the first value of [viewStateSource]
    private val initialState: VS,

    private val debugEnabled: Boolean

) : MviViewModel<VS, SE, VI> {

    private val viewStateStore: ObservableLiveData<VS> = ObservableLiveData(initialState)
    override val viewStateSource: ObservableLiveData<VS> = viewStateStore

    private val sideEffectStore: MutableLiveData<OneShotValue<SE>> = MutableLiveData()
    override val sideEffectLiveData: MutableLiveData<OneShotValue<SE>>
        get() = sideEffectStore

    override val viewIntentObserver: Observer<OneShotValue<VI>> = Observer { }

    init {
        if (debugEnabled) {
            Logs.logDebug("MVI Model -> Initial ViewState: $initialState")
        }
    }

    override fun onCreate() {
        // nothing by default
    }

    override fun onResume() {
        // nothing by default
    }

    override fun onPause() {
        // nothing by default
    }

    override fun onStop() {
        // nothing by default
    }

    override fun onDestroy() {
        // nothing by default
    }

    fun emitSideEffect(sideEffect: SE) {

        if (debugEnabled) {
            Logs.logDebug("MVI Model -> SideEffect: $sideEffect")
        }

        // LiveData's value setter must run on the main thread. Each call replaces the previous
        // effect, so an inactive observer only gets the latest one when it becomes active.
        sideEffectStore.value = OneShotValue(sideEffect)
    }

    fun setViewState(viewState: VS) {

        if (debugEnabled) {
            Logs.logDebug("MVI Model -> ViewState: $viewState")
        }

        viewStateStore.value = viewState
    }

    /**
     * Reads the store's current value through an unchecked cast to VS.
     */
    val viewState: VS
        get() = viewStateStore.value as VS
}
