/*
 * Sends the same default side effect for every view intent it consumes, whichever button produced
 * it. Its state never changes from the single no-op instance. Lifecycle calls from the view are
 * forwarded unchanged to the inner store, which owns the state source and the side-effect
 * LiveData.
 */
package it.subito.transactions.impl.actions.selleroffer.error

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.event.OneShotValue
import app.integration.IntegrationState
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import elrevik.SellerOfferErrorContract
import elrevik.SellerOfferErrorNoop

internal class SellerOfferErrorModelImpl(
    private val integrationScope: IntegrationState,
) : SellerOfferErrorContract,
    MviViewModel<SellerOfferErrorNoop, SellerOfferErrorEffect, SellerOfferErrorViewIntent>,
    IntegrationState by integrationScope,
    ViewModel() {

    /**
     * The store starts at the no-op instance; nothing in this class replaces that state.
     */
    private val store = MviModelImpl<SellerOfferErrorNoop, SellerOfferErrorEffect, SellerOfferErrorViewIntent>(
        initialState = SellerOfferErrorNoop.INSTANCE,
        false
    )

    /**
     * Both buttons, the page's and the toolbar's, lead to the same default effect, which closes the flow.
     */
    private val intentObserver = Observer<OneShotValue<SellerOfferErrorViewIntent>> { oneShot ->
        if (oneShot.consume() != null) store.emitSideEffect(SellerOfferErrorEffect.SellerOfferErrorDefault.instance)
    }

    /**
     * Each lifecycle callback is forwarded to the store unchanged.
     */
    override fun onStart() {
        store.onStart()
    }

    override fun onStop() {
        store.onStop()
    }

    override fun onResume() {
        store.onResume()
    }

    override fun onPause() {
        store.onPause()
    }

    override fun onDestroy() {
        store.onDestroy()
    }

    override val viewStateSource get() = store.viewStateSource

    override val sideEffectLiveData get() = store.sideEffectLiveData

    override val viewIntentObserver: Observer<OneShotValue<SellerOfferErrorViewIntent>> get() = intentObserver

    /**
     * Emits directly to the store, skipping the intent observer.
     */
    fun postSideEffect(sideEffect: SellerOfferErrorEffect.SellerOfferErrorDefault) {
        store.emitSideEffect(sideEffect)
    }
}
