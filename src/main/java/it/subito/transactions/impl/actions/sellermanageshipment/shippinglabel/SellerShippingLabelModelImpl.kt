/*
 * Drives the shipping-label screen. Construction records a tracking event and starts an
 * availability check on the IO dispatcher, and intents arriving through viewIntentObserver become
 * side effects for the fragment. State storage, integrationAction and schedule come from
 * delegation to MviModelImpl, the injected IntegrationState and the Scheduler.
 */
package it.subito.transactions.impl.actions.sellermanageshipment.shippinglabel

import app.mvi.emitSideEffect
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.OneShotValue
import app.integration.IntegrationState
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import app.tracking.event.Tracker2
import app.transactions.mapping.tagTransactionType
import app.transactions.model.CheckoutFlow
import it.subito.thread.api.DispatcherProvider
import it.subito.thread.api.Scheduler
import it.subito.transactions.impl.actions.sellershowpurchase.SellerShippingEvent
import kotlinx.coroutines.launch
import transactions.TransactionAddressService

/**
 * The initial view state has both flags false: no error and no label available, so the proceed
 * button starts disabled.
 */
internal class SellerShippingLabelModelImpl(
    val addressRepository: TransactionAddressService,
    val contextProvider: DispatcherProvider,
    private val tracker: Tracker2,
    private val integrationScope: IntegrationState,
    private val throttler: Scheduler
) : ViewModel(),
    SellerShippingLabelPresenter,
    MviViewModel<SellerShippingLabelViewState, SellerShippingLabelEffect, SellerShippingLabelViewIntent> by MviModelImpl(
        SellerShippingLabelViewState(false, false),
        false
    ),
    IntegrationState by integrationScope,
    Scheduler by throttler {

    /**
     * Runs once per model instance. It tracks the view event, tagged with the full-shipping
     * checkout flow, before the availability check starts.
     */
    init {
        SellerShippingEvent
            .ShippingLabelViewEvent(
                senderId = buttonLabel,
                itemId = message
            )
            .also {
                it.tagTransactionType(CheckoutFlow.FULL_SHIPPING)
            }.also { tracker.track(it) }

        // On creation the model polls for the label; the proceed tap then navigates with the current
        // integrationAction.
        viewModelScope.launch(contextProvider.ioDispatcher) { checkShippingLabelAvailability() }
    }

    /**
     * Each OneShotValue yields its intent once. Toolbar and system back share NavigateBack, the
     * link opens the default OpenUrl, and only proceed goes through schedule.
     */
    override val viewIntentObserver = Observer<OneShotValue<SellerShippingLabelViewIntent>> { oneShot ->
        when (oneShot.consume()) {
            SellerShippingLabelViewIntent.OnProceedButtonClick ->
                viewModelScope.schedule { emitIntegrationEffect() }

            SellerShippingLabelViewIntent.OnSystemBackIntent,
            SellerShippingLabelViewIntent.OnToolbarButtonClick ->
                emitSideEffect(SellerShippingLabelEffect.NavigateBack)

            SellerShippingLabelViewIntent.OnLinkClick ->
                emitSideEffect(SellerShippingLabelEffect.OpenUrl())

            // A null from consume(), meaning already consumed, is ignored.
            null -> Unit
        }
    }

    /**
     * Reads integrationAction at call time, so the button path uses the latest value.
     */
    private fun emitIntegrationEffect() {
        // Example: if integrationAction is SELLER_MANAGE_SHIPMENT when the scheduled block runs,
        // the observer pops back to shipment management with the generated flag set.
        emitSideEffect(
            SellerShippingLabelEffect.NavigateToShipmentManagement(integrationScope.integrationAction)
        )
    }
}
