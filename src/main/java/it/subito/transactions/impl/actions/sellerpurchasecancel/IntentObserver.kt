/*
 * Turns one-shot view intents from the seller cancel screen into model actions. A button click
 * schedules a delayed request that shows loading, tracks the click and calls the repository, then
 * either closes the screen or clears loading and emits an error effect. The toolbar button closes
 * at once. The pending request is kept in model.job across clicks, so a newer click cancels any
 * earlier request that has not finished.
 */
package it.subito.transactions.impl.actions.sellerpurchasecancel

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.core.Either
import app.event.OneShotValue
import it.subito.transactions.api.common.exceptions.TransactionException
import it.subito.transactions.impl.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class IntentObserver(private val model: SelmeRexCancelModelImpl) :
    Observer<OneShotValue<SelmeRexCancelViewIntent>> {

    override fun onChanged(oneShot: OneShotValue<SelmeRexCancelViewIntent>) {
        // consume() gives null once the value has been handled, and the elvis return then skips
        // it, so each intent acts at most once.
        when (oneShot.consume() ?: return) {
            SelmeRexCancelViewIntent.OnButtonClick -> {
                model.viewModelScope.launch {
                    // A new click cancels the pending request before starting another one
                    model.job?.cancel()
                    model.job = model.viewModelScope.launch {
                        // Nothing visible happens during this 500 ms wait, so a quick second click
                        // cancels this job before loading, tracking or the network call start.
                        delay(500)
                        model.updateViewState(
                            SelmeRexCancelViewState(true)
                        )

                        model.trackCancelClick()

                        when (val result =
                            model.offerRepository.cancelTransaction(model.kind, model.name)) {
                            is Either.Right -> {
                                model.sendSideEffect(SelmeRexCancelEffect.Close)
                            }

                            is Either.Left -> {
                                // Only TransactionException.NetworkError gets the network text;
                                // any other failure falls through to the generic message.
                                val message = when (result.value) {
                                    TransactionException.NetworkError -> model.resourcesProvider.getString(
                                        R.string.generic_network_error_desc
                                    )

                                    else -> model.resourcesProvider.getString(R.string.simple_generic_error)
                                }

                                // Loading is cleared only on failure, because on success the Close
                                // effect ends the screen.
                                model.updateViewState(
                                    SelmeRexCancelViewState(false)
                                )

                                model.sendSideEffect(
                                    SelmeRexCancelEffect.Error(
                                        title = model.resourcesProvider.getString(
                                            R.string.lang_dmb_close_transaction_on_hold_error
                                        ),
                                        message = message
                                    )
                                )
                            }
                        }
                    }
                }
            }

            SelmeRexCancelViewIntent.OnToolbarButtonClick -> {
                model.sendSideEffect(SelmeRexCancelEffect.Close)
            }
        }
    }
}
