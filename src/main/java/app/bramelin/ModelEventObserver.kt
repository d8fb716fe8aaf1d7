/*
 * Works like the other shared observer: observerId picks the target and value types, and each
 * branch casts both before acting. Id 0 turns BrameLin view intents into side effects on its
 * model. Ids 1 and 2 forward the value as it is. Any id of 3 or more binds a seller widget view
 * state.
 */
package app.bramelin

import androidx.lifecycle.Observer
import app.event.OneShotValue
import io.didomi.sdk.q4_2
import it.subito.adin.impl.categoryselection.search.AdInCategorySuggestionSearchModelImpl
import it.subito.adin.impl.categoryselection.search.SuggestionSearchViewIntent
import it.subito.home.impl.widgets.seller.SellerWidgetViewImpl
import it.subito.home.impl.widgets.seller.SellerWidgetViewState
import it.subito.transactions.impl.actions.addetailprotectionmodal.BrameLinModelImpl
import it.subito.transactions.impl.actions.addetailprotectionmodal.BrameLinSideEffect
import it.subito.transactions.impl.actions.addetailprotectionmodal.BrameLinViewIntent

// Shared observer; observerId selects which target and value type are handled.
class ModelEventObserver(
    val target: Any,
    val observerId: Int,
) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (observerId) {
            0 -> {
                // A cast failure here means the observer was built with id 0 for the wrong target.
                val brameLinViewModel = target as BrameLinModelImpl
                val brameLinViewIntent =
                    (value as OneShotValue<BrameLinViewIntent>).consume()

                // The system back press maps to NavigateBack and the toolbar button maps to Close.
                // A null or unlisted intent is ignored.
                when (brameLinViewIntent) {
                    BrameLinViewIntent.SystemBackPressed -> {
                        brameLinViewModel.emitSideEffect(BrameLinSideEffect.NavigateBack)
                    }
                    BrameLinViewIntent.ToolbarButtonClicked -> {
                        brameLinViewModel.emitSideEffect(BrameLinSideEffect.Close)
                    }
                    else -> {}
                }
            }
            // The target must be an (Any) -> Unit callback, and the value goes out uncast.
            1 -> q4_2.C1(value, target as (Any) -> Unit)
            2 -> {
                // The one-shot intent is forwarded unconsumed, so the model's handleIntent does
                // any unwrapping.
                AdInCategorySuggestionSearchModelImpl.handleIntent(
                    target as AdInCategorySuggestionSearchModelImpl, value as OneShotValue<SuggestionSearchViewIntent>
                )
            }
            else -> {
                // Every id not matched above, including negative ones, ends up here, so both casts
                // must hold for such ids.
                SellerWidgetViewImpl.bindViewState(
                    target as SellerWidgetViewImpl, value as SellerWidgetViewState
                )
            }
        }
    }
}
