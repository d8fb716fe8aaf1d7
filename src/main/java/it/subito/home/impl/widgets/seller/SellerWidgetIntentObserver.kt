/*
 * Turns seller widget intents into link openings. Each intent is consumed once. Both click kinds
 * call model.openLink with their landing URL inside the model's viewModelScope, so pending work is
 * cancelled when the model is cleared.
 */
package it.subito.home.impl.widgets.seller

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.event.OneShotValue
import kotlinx.coroutines.launch

class SellerWidgetIntentObserver(val model: SellerWidgetModelImpl) :
    Observer<OneShotValue<SellerWidgetViewIntent>> {

    override fun onChanged(value: OneShotValue<SellerWidgetViewIntent>) {
        // A null from consume() skips the intent entirely.
        value.consume()?.let { viewIntent ->
            when (viewIntent) {
                is SellerWidgetViewIntent.SellerClick -> {
                    model.viewModelScope.launch { model.openLink(viewIntent.landingUrl) }
                }
                is SellerWidgetViewIntent.WidgetClick -> {
                    model.viewModelScope.launch { model.openLink(viewIntent.landingUrl) }
                }
            }
        }
    }
}
