/*
 * The view model behind the screen starts in DefaultSellerConfirmReturnTyp state and turns each
 * consumed view intent into a Default side effect. In onCreate it sends one tracking event built
 * from the integration state's subtitle, message and kind. IntegrationState members are forwarded
 * to the injected integrationScope.
 */
package it.subito.transactions.impl.actions.sellerconfirmreturn.typ

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.event.OneShotValue
import app.integration.IntegrationState
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import app.mvi.emitSideEffect
import app.tracking.event.Tracker2
import app.transactions.mapping.tagTransactionType
import app.transactions.sellerconfirmreturn.DefaultSellerConfirmReturnTyp
import app.transactions.sellerconfirmreturn.SellerConfirmReturnTypRouter
import obvevia.SellerConfirmReturnTypViewEvent

internal class SellerConfirmReturnTYPModelImpl(
    private val integrationScope: IntegrationState,
    private val tracker: Tracker2,
) : ViewModel(),
    SellerConfirmReturnTypRouter,
    IntegrationState by integrationScope,
    MviViewModel<DefaultSellerConfirmReturnTyp, FenbeNexType, SellerConfirmReturnTYPViewIntent> by MviModelImpl<DefaultSellerConfirmReturnTyp, FenbeNexType, SellerConfirmReturnTYPViewIntent>(DefaultSellerConfirmReturnTyp.INSTANCE, false) {

    /** Both intents lead to the Default side effect (the compiled form routed them through a shared dispatcher). */
    override val viewIntentObserver: Observer<OneShotValue<SellerConfirmReturnTYPViewIntent>> =
        Observer { it.consume()?.let { handleReturnType(FenbeNexType.Default.INSTANCE) } }

    /**
     * The emitted side effect reaches the fragment's ActivityFinishObserver, which finishes the
     * activity.
     */
    fun handleReturnType(sideEffect: FenbeNexType.Default) {
        emitSideEffect(sideEffect)
    }

    /**
     * The event takes the subtitle and message from integrationScope, then the transaction kind is
     * tagged in apply before the event goes to the tracker.
     */
    override fun onCreate() {
        SellerConfirmReturnTypViewEvent(
            integrationScope.subtitle,
            integrationScope.message
        )
            .apply {
                this.tagTransactionType(integrationScope.kind)
            }.also {
                // The tracker receives the tagged event, so the tracked data includes the
                // transaction kind.
                tracker.track(it)
            }
    }
}
