/*
 * A ConstraintLayout that draws the box info state with Compose and reports clicks back as view
 * intents. Each new state resets the compose view's content. Intents go out through the live data
 * of an MviViewModel2 delegate, and side effects come in through sideEffectObserver, which starts
 * the activity intent they carry.
 */
package it.subito.boxinfo.impl

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import ui.boxinfo.bindings.BoxInfoViewBinding
import boxinfo.BoxInfo
import clicks.rememberClickAction
import app.event.OneShotValue
import app.mvi.MviView
import app.mvi.MviView2
import app.mvi.MviViewModel2
import app.ui.theme.ThemeProvider
import obraro.obraRo

class BoxInfoViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), MviView2<BoxInfoViewState, BoxInfoSideEffect, BoxInfoViewIntent> {

    private val delegate = MviViewModel2<BoxInfoViewState, BoxInfoSideEffect, BoxInfoViewIntent>()
    /**
     * Inflates the binding layout with this view as parent, which provides the composeView that
     * each state is drawn into.
     */
    private val binding: BoxInfoViewBinding = BoxInfoViewBinding.inflate(LayoutInflater.from(context), this)

    override val viewStateObserver = Observer<BoxInfoViewState> { viewState ->
        binding.composeView.setContent {
            obraRo(vertical = viewState.vertical) {
                // When visible is false the box animates out and none of its content is composed.
                AnimatedVisibility(visible = viewState.visible) {
                    val layoutModifier = Modifier.padding(top = ThemeProvider.Dimensions.spacingMd)
                    // The button gets no action when discoverMoreVisible is false. Otherwise a
                    // click dispatches DiscoverMoreClicked.
                    val actionOnButton: (() -> Unit)? = if (viewState.discoverMoreVisible) {
                        rememberClickAction(Unit) { dispatchViewIntent(BoxInfoViewIntent.DiscoverMoreClicked) }
                    } else null

                    BoxInfo(
                        layoutModifier,
                        viewState.shippingInfoLabel,
                        viewState.shippingInfoLabelSpan,
                        viewState.brameLinLabel,
                        viewState.safePaymentLabel,
                        viewState.payPalVisible,
                        actionOnButton
                    )
                }
            }
        }
    }

    override val sideEffectObserver = Observer<OneShotValue<BoxInfoSideEffect>> {
        // When consume returns null the effect is skipped. Otherwise the carried intent is started
        // from this view's context.
        it.consume()?.let { sideEffect ->
            when (sideEffect) {
                is BoxInfoSideEffect.OpenBrameLinModal -> context.startActivity(sideEffect.intent)
            }
        }
    }

    override val viewIntentLiveData: MutableLiveData<OneShotValue<BoxInfoViewIntent>>
        get() = delegate.viewIntentLiveData

    override fun dispatchViewIntent(viewIntent: BoxInfoViewIntent) {
        delegate.dispatchViewIntent(viewIntent)
    }
}
