package app.mvi

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.event.OneShotValue
import app.logging.Logs

class MviViewModel2<VS, SE, VI> : MviView2<VS, SE, VI> {

    private val viewIntentStore = MutableLiveData<OneShotValue<VI>>()
    override val viewIntentLiveData: MutableLiveData<OneShotValue<VI>>
        get() = viewIntentStore

    // Objects, not lambdas: a lambda that captures nothing is one instance shared by every store, and a model
    // kept past its view could not be observed by the next view's holder (LiveData refuses an observer it holds
    // for another lifecycle).
    override val sideEffectObserver: Observer<OneShotValue<SE>> = object : Observer<OneShotValue<SE>> { override fun onChanged(value: OneShotValue<SE>) = Unit }

    override val viewStateObserver: Observer<VS> = object : Observer<VS> { override fun onChanged(value: VS) = Unit }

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
