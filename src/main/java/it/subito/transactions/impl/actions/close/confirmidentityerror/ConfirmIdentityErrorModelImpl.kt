/*
 * Holds the screen's MVI store and answers any received view intent with one Close side effect,
 * whichever button produced it. Nothing here moves the state away from Initial. Lifecycle calls
 * are forwarded unchanged to the store, which also provides the state and side-effect streams.
 */
package it.subito.transactions.impl.actions.close.confirmidentityerror

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.event.OneShotValue
import app.livedata.ObservableLiveData
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import observers.ConfirmIdentityErrorModel
import observers.ConfirmIdentityErrorState

internal class ConfirmIdentityErrorModelImpl :
    ViewModel(),
    ConfirmIdentityErrorModel,
    MviViewModel<ConfirmIdentityErrorState, ConfirmIdentityErrorAction, ConfirmIdentityErrorViewIntent> {

    /**
     * Store starts in ConfirmIdentityErrorState.Initial; the second argument is passed as false.
     */
    private val viewStore = MviModelImpl<ConfirmIdentityErrorState, ConfirmIdentityErrorAction, ConfirmIdentityErrorViewIntent>(
        initialState = ConfirmIdentityErrorState.Initial,
        false,
    )
    override val viewStateSource: ObservableLiveData<ConfirmIdentityErrorState> = viewStore.viewStateSource
    override val sideEffectLiveData = viewStore.sideEffectLiveData
    /**
     * consume() yields null once a value has been taken, so a redelivered OneShotValue posts no
     * second Close.
     */
    override val viewIntentObserver: Observer<OneShotValue<ConfirmIdentityErrorViewIntent>> = Observer {
        if (it.consume() != null) postSideEffect(ConfirmIdentityErrorAction.Close.instance)
    }

    /**
     * Each lifecycle hook delegates to the store so its behaviour follows the view's lifecycle.
     */
    override fun onStart() = viewStore.onStart()
    override fun onResume() = viewStore.onResume()
    override fun onPause() = viewStore.onPause()
    override fun onStop() = viewStore.onStop()
    override fun onDestroy() = viewStore.onDestroy()

    /**
     * Typed to Close only, the one side effect this model emits.
     */
    fun postSideEffect(sideEffect: ConfirmIdentityErrorAction.Close) = viewStore.emitSideEffect(sideEffect)
}
