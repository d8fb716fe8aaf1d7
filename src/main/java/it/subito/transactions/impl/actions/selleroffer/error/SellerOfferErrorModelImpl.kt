package it.subito.transactions.impl.actions.selleroffer.error

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.event.OneShotValue
import app.integration.IntegrationState
import mvi.MviModel
import app.mvi.MviModelImpl
import elrevik.SellerOfferErrorContract
import elrevik.SellerOfferErrorNoop

internal class SellerOfferErrorModelImpl(
    private val integrationScope: IntegrationState,
) : SellerOfferErrorContract,
    MviModel<SellerOfferErrorNoop, SellerOfferErrorEffect, SellerOfferErrorViewIntent>,
    IntegrationState by integrationScope,
    ViewModel() {

    private val store = MviModelImpl<SellerOfferErrorNoop, SellerOfferErrorEffect, SellerOfferErrorViewIntent>(
        initialState = SellerOfferErrorNoop,
        false
    )

    /**
     * Incoming view intents are observed but produce no state change or effect.
     */
    private val intentObserver = Observer<OneShotValue<SellerOfferErrorViewIntent>> { }

    /**
     * Lifecycle calls are forwarded unchanged to the store.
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

    override val viewStateSource get() = store.getUiState()

    override val sideEffectLiveData get() = store.sideEffectLiveData

    override val viewIntentObserver: Observer<OneShotValue<SellerOfferErrorViewIntent>> get() = intentObserver

    /**
     * Only the Default effect can be emitted from outside.
     */
    fun postSideEffect(sideEffect: SellerOfferErrorEffect.Default) {
        store.emitSideEffect(sideEffect)
    }
}
