/*
 * Dispatches each view intent from the model's intent stream: the main button signals the model's
 * side-effect channel, and the toolbar button posts a Close effect.
 */
package it.subito.transactions.impl.actions.buyersalerefuse

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.event.OneShotValue
import kotlinx.coroutines.launch

internal class BuyerSaleRefuseIntentObserver(
    private val model: BuyerSaleRefuseModelImpl,
) : Observer<OneShotValue<BuyerSaleRefuseViewIntent>> {
    override fun onChanged(value: OneShotValue<BuyerSaleRefuseViewIntent>) {
        // A null from consume stops handling here.
        val intent = value.consume() ?: return

        when (intent) {
            // send suspends, so it runs in a viewModelScope coroutine.
            BuyerSaleRefuseViewIntent.OnButtonClick -> model.viewModelScope.launch {
                model.sideEffectChannel.send(Unit)
            }

            BuyerSaleRefuseViewIntent.OnToolbarButtonClick -> model.postSideEffect(
                BuyerSaleRefuseEffect.Close
            )
        }
    }
}
