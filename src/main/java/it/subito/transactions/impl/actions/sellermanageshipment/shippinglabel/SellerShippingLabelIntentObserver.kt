/*
 * Turns each one-shot view intent from the shipping-label screen into model work. The link opens
 * the help URL, while system back and the toolbar button both navigate back. The proceed button
 * schedules an EmitInitialEffect against the model and its viewModelScope.
 */
package it.subito.transactions.impl.actions.sellermanageshipment.shippinglabel

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.event.OneShotValue
import it.subito.thread.api.Scheduler

internal class SellerShippingLabelIntentObserver(
    private val model: SellerShippingLabelModelImpl
) : Observer<OneShotValue<SellerShippingLabelViewIntent>> {

    override fun onChanged(oneShot: OneShotValue<SellerShippingLabelViewIntent>) {
        // When consume yields null, nothing is handled.
        oneShot.consume()?.let { intent ->
            when (intent) {
                SellerShippingLabelViewIntent.OnLinkClick -> model.emitSideEffect(SellerShippingLabelEffect.OpenUrl())
                SellerShippingLabelViewIntent.OnSystemBackIntent,
                SellerShippingLabelViewIntent.OnToolbarButtonClick -> {
                    model.emitSideEffect(SellerShippingLabelEffect.NavigateBack)
                }
                SellerShippingLabelViewIntent.OnProceedButtonClick -> {
                    Scheduler.SchedulerDefaults.scheduleDefault(
                        model,
                        model.viewModelScope,
                        it.subito.transactions.impl.actions.sellermanageshipment.shippinglabel.EmitInitialEffect()
                    )
                }
            }
        }
    }
}
