/*
 * Renders the payment-methods view state into an inflated layout and launches the intents the
 * model sends back. State arrives through viewStateObserver, and bindViewState rebinds all of it
 * each time. One-shot effects arrive through sideEffectObserver. Intents go the other way, through
 * mviDelegate, whose live data the model observes.
 */
package it.subito.addetailpaymentmethods.impl

import garnelio.GarneLioMethodsViewState
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.garnelio.binding.GarneLioMethodsBinding
import app.event.OneShotValue
import app.mvi.MviView
import app.mvi.MviView2
import app.mvi.MviViewModel2
import app.ui3.setVisibleOrGone

class GarneLioMethodsViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context, attrs, defStyleAttr
), MviView2<GarneLioMethodsViewState, GarneLioMethodsSideEffect, GarneLioMethodsViewIntent> {

    private val mviDelegate = MviViewModel2<
            GarneLioMethodsViewState,
            GarneLioMethodsSideEffect,
            GarneLioMethodsViewIntent
            >()

    /**
     * The layout is inflated with this view as its parent, so its children attach to this
     * ConstraintLayout.
     */
    private val binding: GarneLioMethodsBinding =
        GarneLioMethodsBinding.inflate(LayoutInflater.from(context), this)

    override val viewStateObserver: Observer<GarneLioMethodsViewState> = Observer { viewState ->
        bindViewState(viewState)
    }
    /**
     * consume() may yield null, which is handled as a no-op; an OpenBrameLinModal intent is
     * started from this view's context.
     */
    override val sideEffectObserver: Observer<OneShotValue<GarneLioMethodsSideEffect>> =
        Observer { sideEffect ->
            when (val effect = sideEffect.consume()) {
                is GarneLioMethodsSideEffect.OpenBrameLinModal -> context.startActivity(effect.intent)
                null -> Unit
            }
        }

    override fun dispatchViewIntent(viewIntent: GarneLioMethodsViewIntent) {
        mviDelegate.dispatchViewIntent(viewIntent)
    }

    override val viewIntentLiveData: MutableLiveData<OneShotValue<GarneLioMethodsViewIntent>> get() = mviDelegate.viewIntentLiveData

    private fun bindViewState(viewState: GarneLioMethodsViewState) = with(binding) {
        descriptionText.setText(viewState.titleLabel)
        subtitleText.setText(viewState.subtitleLabel)

        spanTextOne.setSpannedText(
            viewState.bodyLabel,
            viewState.bodySpans.toTypedArray()
        )

        // When proInfo is null, the pro texts are set to null or empty values before they are
        // hidden, so a state without pro info clears whatever an earlier state showed.
        val footerTextValue = viewState.proInfo?.subtitleLabel
        val spanTextTwoValue = viewState.proInfo?.bodyLabel.orEmpty()
        val spanItems = viewState.proInfo?.bodySpans.orEmpty()

        footerText.text = footerTextValue
        spanTextTwo.setSpannedText(
            spanTextTwoValue,
            spanItems.toTypedArray()
        )

        // No text is bound to the badge here; only its visibility follows proInfo, together with
        // the footer and the second body text.
        val isProVisible = viewState.proInfo != null

        footerText.setVisibleOrGone(isProVisible, false)
        badgeText.setVisibleOrGone(isProVisible, false)
        spanTextTwo.setVisibleOrGone(isProVisible, false)
    }
}
