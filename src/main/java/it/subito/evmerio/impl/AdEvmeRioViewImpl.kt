/*
 * Shows the PayPal message inside a layout that hosts a compose view, and turns link clicks into
 * view intents. viewStateObserver renders each state, and sideEffectObserver launches the modal
 * Intent. dispatchViewIntent forwards intents to a holder that exposes them as viewIntentLiveData.
 */
package it.subito.evmerio.impl

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.event.OneShotValue
import app.mvi.MviView
import app.mvi.MviView2
import app.mvi.MviViewModel2
import app.ui.theme.Dimensions
import app.ui3.TextItem
import app.ui3.hide
import app.ui3.show
import ad.evmerio.ui.AdEvmeRio
import obraro.obraRo
import evmerio.binding.EvmeRioBinding

class AdEvmeRioViewImpl
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs), MviView2<
        AdEvmeRioViewState,
        AdEvmeRioSideEffect,
        AdEvmeRioViewIntent
        > {

    private val intents =
        MviViewModel2<AdEvmeRioViewState, AdEvmeRioSideEffect, AdEvmeRioViewIntent>()

    private val binding = EvmeRioBinding.inflate(LayoutInflater.from(context), this)

    override val viewStateObserver: Observer<AdEvmeRioViewState> =
        Observer { viewState -> renderViewState(viewState) }

    private fun renderViewState(viewState: AdEvmeRioViewState) =
        with(binding) {
            // A null infoLabel hides the compose view even when a span or url is set.
            if (viewState.infoLabel == null) {
                composeView.hide(false)
            } else {
                composeView.show(false)
                composeView.setContent {
                    // The model's placeholder linkAction is replaced here with one that dispatches
                    // PayPalMessageClick carrying infoUrl. With a null infoUrl the click does
                    // nothing. The copy is rebuilt only when the span changes.
                    val infoLabel = remember(viewState.infoLabelSpan) {
                        if (viewState.infoLabelSpan is TextItem.LinkText) {
                            viewState.infoLabelSpan.copy(linkAction = {
                                viewState.infoUrl?.let { url ->
                                    dispatchViewIntent(AdEvmeRioViewIntent.PayPalMessageClick(url))
                                }
                            })
                        } else {
                            viewState.infoLabelSpan
                        }
                    }

                    obraRo(vertical = viewState.vertical) {
                        AdEvmeRio(
                            infoLabel = viewState.infoLabel,
                            textItem = infoLabel,
                            modifier = Modifier.padding(
                                top = Dimensions.spacingMd
                            ),
                        )
                    }
                }
            }
        }

    override val sideEffectObserver: Observer<OneShotValue<AdEvmeRioSideEffect>> =
        Observer { event ->
            when (val sideEffect = event.consume()) {
                is AdEvmeRioSideEffect.OpenPayPalModal -> context.startActivity(sideEffect.intent)
                // Nothing left to consume means no action.
                null -> Unit
            }
        }

    override fun dispatchViewIntent(viewIntent: AdEvmeRioViewIntent) {
        intents.dispatchViewIntent(viewIntent)
    }

    override val viewIntentLiveData
        get() = intents.viewIntentLiveData
}
