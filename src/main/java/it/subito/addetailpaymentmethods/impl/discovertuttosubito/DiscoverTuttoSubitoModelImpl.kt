/*
 * Turns a tap on the discover link into a side effect that opens a web view bottom sheet. The view
 * state is a fixed object passed as the initial state and is never changed here. All the work
 * happens in handleViewIntent, which viewIntentObserver feeds.
 */
package it.subito.addetailpaymentmethods.impl.discovertuttosubito

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import discover.DiscoverTuttoSubitoViewState
import app.event.OneShotValue
import app.mvi.MviViewModel
import app.mvi.MviModelImpl as MviViewModelDelegate
import app.mvi.emitSideEffect
import transactions.toggles.TransactionsLinksToggle

class DiscoverTuttoSubitoModelImpl(
    private val transactionsLinksToggle: TransactionsLinksToggle
) : ViewModel(),
    MviViewModel<DiscoverTuttoSubitoViewState, DiscoverTuttoSubitoSideEffect, DiscoverTuttoSubitoViewIntent> by MviViewModelDelegate(
        initialState = DiscoverTuttoSubitoViewState,
        false
    ) {

    override val viewIntentObserver: Observer<OneShotValue<DiscoverTuttoSubitoViewIntent>> =
        Observer { viewIntent -> handleViewIntent(viewIntent) }

    private fun handleViewIntent(viewIntent: OneShotValue<DiscoverTuttoSubitoViewIntent>) {
        when (viewIntent.consume()) {
            DiscoverTuttoSubitoViewIntent.DiscoverTuttoSubitoClick -> {
                // If the toggle has no link for this key, no effect is emitted and the tap does
                // nothing.
                transactionsLinksToggle.getLink("buyer_discover_tutto_subito")
                    ?.let { url ->
                        emitSideEffect(
                            DiscoverTuttoSubitoSideEffect.OpenWebViewBottomSheet(url)
                        )
                    }
            }

            null -> Unit
        }
    }
}
