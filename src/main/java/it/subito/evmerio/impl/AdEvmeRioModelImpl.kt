/*
 * Holds the state for an ad's PayPal message and reacts to clicks on it. The state starts with
 * only the vertical found for the ad's category. On creation it formats the PayPal communication
 * on the main dispatcher and merges the result into that state. State and side-effect handling are
 * delegated to MviModelImpl, while extending ViewModel supplies viewModelScope. Click intents
 * arrive through viewIntentObserver and become an OpenPayPalModal side effect that carries an
 * Intent built from the clicked url.
 */
package it.subito.evmerio.impl

import app.mvi.viewState
import app.mvi.setViewState
import app.mvi.emitSideEffect
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ads2.Ad
import app.event.OneShotValue
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import app.transactions.integration.IntegrationIntentFactory
import app.ui3.TextItem
import app.vertical.VerticalFinder
import it.subito.evmerio.impl.usecase.PayPalCommunicationFormatterUseCase
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.launch

internal class AdEvmeRioModelImpl(
    private val ad: Ad,
    private val contextProvider: DispatcherProvider,
    private val payPalCommunicationFormatter: PayPalCommunicationFormatterUseCase,
    private val transactionsRouter: IntegrationIntentFactory,
    verticalInteractor: VerticalFinder,
) : MviViewModel<AdEvmeRioViewState, AdEvmeRioSideEffect, AdEvmeRioViewIntent> by MviModelImpl<
        AdEvmeRioViewState,
        AdEvmeRioSideEffect,
        AdEvmeRioViewIntent
        >(
        initialState = AdEvmeRioViewState(vertical = verticalInteractor.findVertical(ad.category.id)),
        debugEnabled = false
    ),
    ViewModel() {

    override val viewIntentObserver: Observer<OneShotValue<AdEvmeRioViewIntent>> =
        Observer { intent -> handleIntent(intent) }

    init {
        // Runs once per model instance. The label, span and url stay null until process returns.
        viewModelScope.launch(contextProvider.mainDispatcher) {
            val params = payPalCommunicationFormatter.process(ad)
            // A link text takes priority over bold text. For example, params with linkText "a" and
            // boldText "b" give a LinkText "a". Params with neither, or null params, give no span.
            val infoLabelSpan = when {
                // The click action is a placeholder: the view replaces it when rendering the span.
                params?.linkText != null -> TextItem.LinkText(
                    textResId = -1,
                    text = params.linkText,
                    linkAction = {},
                    isTextUnderlined = false,
                    isBold = true,
                )
                params != null -> params.boldText?.let { TextItem.BoldText(0, it) }
                else -> null
            }
            // copy keeps the vertical from the initial state. A null params clears the label, span
            // and url together.
            setViewState(
                viewState.copy(
                    infoLabel = params?.fullText,
                    infoLabelSpan = infoLabelSpan,
                    infoUrl = params?.clickUrl,
                )
            )
        }
    }

    private fun handleIntent(intent: OneShotValue<AdEvmeRioViewIntent>) {
        // A null from consume() ends handling, so nothing is emitted for it.
        val viewIntent = intent.consume() ?: return
        when (viewIntent) {
            is AdEvmeRioViewIntent.PayPalMessageClick -> {
                val payPalIntent =
                    transactionsRouter.PayPalModalIntent(
                        url = viewIntent.url
                    )
                emitSideEffect(AdEvmeRioSideEffect.OpenPayPalModal(payPalIntent))
            }
        }
    }
}
