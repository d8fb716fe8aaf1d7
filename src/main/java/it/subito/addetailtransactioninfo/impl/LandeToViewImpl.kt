/*
 * The view half of the transaction info block: a ConstraintLayout that renders each view state as
 * Compose content in the binding's ComposeView. It starts the modal activity when it receives
 * OpenBrameLinModal side effects, and it relays user intents through an internal MviViewModel2.
 * Block listener calls are forwarded to a BlockEventDispatcher.
 */
package it.subito.addetailtransactioninfo.impl

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.runtime.remember
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.detail.BlockEventDispatcher
import app.detail.BlockEvents
import app.detail.SealedBlock
import app.event.OneShotValue
import app.mvi.MviView
import app.mvi.MviView2
import app.mvi.MviViewModel2
import obraro.obraRo
import ui.adtransaction.LandeToBinding
import app.ui3.TextItem

class LandeToViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs),
    BlockEvents,
    MviView2<LandeToViewState, LandeToAction, LandeToViewIntent> {
    private val blockEvents = BlockEventDispatcher()

    private val intentRelay = MviViewModel2<
        LandeToViewState,
        LandeToAction,
        LandeToViewIntent,
        >()

    private val binding = LandeToBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Each side effect is consumed once; null and any other action type are ignored.
     */
    private val sideEffectObserverImpl = Observer<OneShotValue<LandeToAction>> { event ->
        val action = event.consume()
        if (action is LandeToAction.OpenBrameLinModal) {
            context.startActivity(action.intent)
        }
    }

    override val sideEffectObserver: Observer<OneShotValue<LandeToAction>> get() = sideEffectObserverImpl

    override val viewStateObserver: Observer<LandeToViewState> = Observer { viewState ->
        binding.composeView.setContent {
            // Keyed on the span, so it is recomputed only when the span changes. Only a LinkText
            // gets a link action, which dispatches BrameLinClick; other spans pass through
            // unchanged.
            val shippingInfoLabelSpan = remember(viewState.shippingInfoLabelSpan) {
                viewState.shippingInfoLabelSpan.let {
                    when (it) {
                        null -> it
                        is TextItem.BoldText -> it
                        is TextItem.LinkText -> it.copy(linkAction = {
                            intentRelay.dispatchViewIntent(LandeToViewIntent.BrameLinClick)
                        })
                        else -> it
                    }
                }
            }
            // The top padding is applied when any of the countdown, the promotion content or the
            // shipping label is present.
            val spacing = viewState.countdownTimer != null ||
                viewState.promotionContent != null ||
                viewState.shippingInfoLabel != null

            obraRo(
                vertical = viewState.vertical,
            ) {
                LandeToContent(
                    applyTopPadding = spacing,
                    state = viewState,
                    style = shippingInfoLabelSpan,
                )
            }
        }
    }

    override fun dispatchViewIntent(viewIntent: LandeToViewIntent) {
        intentRelay.dispatchViewIntent(viewIntent)
    }

    override val viewIntentLiveData get() = intentRelay.viewIntentLiveData

    override fun setBlockListener(listener: (SealedBlock) -> Unit) {
        blockEvents.setBlockListener(listener)
    }

    /**
     * Block events pass straight to the dispatcher, which delivers them to the listener set
     * through setBlockListener.
     */
    override fun notifyBlock(blockEvent: SealedBlock) {
        blockEvents.notifyBlock(blockEvent)
    }
}
