package app.mvi

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.event.OneShotValue
import app.logging.Logs

class MviViewModel2<VS, SE, VI> : MviView2<VS, SE, VI> {

    private val viewIntentStore = MutableLiveData<OneShotValue<VI>>()
    override val viewIntentLiveData: MutableLiveData<OneShotValue<VI>>
        get() = viewIntentStore

    override val sideEffectObserver: Observer<OneShotValue<SE>> = Observer { }

    override val viewStateObserver: Observer<VS> = Observer { }

    /**
     * Logs the intent's class name, then publishes it in a new OneShotValue.
     */
    override fun dispatchViewIntent(viewIntent: VI) {
        OneShotValue(viewIntent)
            .getValue()?.let {
                Logs.logDebug("ViewIntent: ${it::class.simpleName}")
            }
        // MutableLiveData.value must be set on the main thread.
        viewIntentStore.value = OneShotValue(viewIntent)
    }
}
