/*
 * Renders an ad's parameter details as a row of chips arranged by a Flow helper, followed by a
 * vertical stack of label/value rows. Each new view state given to viewStateObserver removes the
 * chips and rows built from the previous state and rebuilds them, so the layout reflects only the
 * latest state. Side effects and intent dispatch are forwarded to an MviViewModel2 delegate that
 * the view holds.
 */
package it.subito.addetailadparams.impl.paramdetails

import ad.params.ui.AdParamDetailsBinding
import app.adparams.AdParamDetailsViewState
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.children
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.event.OneShotValue
import it.subito.addetailadparams.ui.AdParamView
import it.subito.common.ui.widget.CactusChipTextView
import app.mvi.MviView
import app.mvi.MviView2
import app.mvi.MviViewModel2
import cactus.tokens.toSpacings
import app.ui3.setVisibleOrGone

internal class AdParamDetailsViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),MviView2<AdParamDetailsViewState, Any, AdParamDetailsViewIntent> {

  /**
   * Owns the intent LiveData and the side effect observer that this view exposes through MviView2.
   */
  private val mviDelegate: MviViewModel2<AdParamDetailsViewState, Any, AdParamDetailsViewIntent> =
            MviViewModel2()

  private val binding = AdParamDetailsBinding.inflate(
        LayoutInflater.from(context),
        this
    )

  override val sideEffectObserver: Observer<OneShotValue<Any>>
        get() = mviDelegate.sideEffectObserver
  override val viewStateObserver: Observer<AdParamDetailsViewState> =
        Observer { viewState ->
            val paramTexts = viewState.paramDetailTexts
            // The header is shown only when at least one chip follows it.
            binding.primaryText.setVisibleOrGone(paramTexts.isNotEmpty(), false)

            // Remove previous chips
            children
                .filter { view -> view is CactusChipTextView }
                .toList()
                .forEach { view -> removeView(view) }

            // Each chip gets a generated id because the Flow helper positions views by id. The
            // collected ids replace the flow's previous references, which also drops the ids of
            // the chips removed above.
            paramTexts
                .map { paramText ->
                    CactusChipTextView(context).apply {
                        id = View.generateViewId()
                        text = paramText
                        setSize(CactusChipTextView.Size.MEDIUM)
                        addView(this)
                    }
                }
                .map { it.id }
                .toIntArray()
                .also { binding.flow.referencedIds = it }

            binding.flow.setVisibleOrGone(paramTexts.isNotEmpty(), false)

            // The secondary heading follows the energy pairs the same way the primary heading
            // follows the chips.
            binding.secondaryText
                .setVisibleOrGone(viewState.energyParamPairs.isNotEmpty(), false)

            // Remove previous params
            children
                .filter { view -> view is AdParamView }
                .toList()
                .forEach { view -> removeView(view) }

            // Each pair becomes an AdParamView with width 0. Together with the start and end
            // constraints below, this stretches the row across the parent.
            viewState.energyParamPairs
                .map {
                    AdParamView(context).apply {
                        id = View.generateViewId()
                        layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT)
                        setLabelAndValue(it.first, it.second)
                        this@AdParamDetailsViewImpl.addView(this)
                    }
                }
                .apply {
                    // Cloning after the rows are added captures the current constraints of every
                    // child. Applying the set therefore keeps the existing layout and only adds
                    // the new links.
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(this@AdParamDetailsViewImpl)

                    // Rows are chained from top to bottom. With two pairs, the first row sits
                    // below secondaryText and the second row below the first, each separated by
                    // the small spacing token.
                    var anchor: View = binding.secondaryText
                    for(view in this) {
                        constraintSet.connect(
                            view.id, ConstraintSet.TOP,
                            anchor.id, ConstraintSet.BOTTOM,
                            resources.toSpacings.small,
                        )
                        constraintSet.connect(view.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                        constraintSet.connect(view.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                        anchor = view
                    }

                    constraintSet.applyTo(this@AdParamDetailsViewImpl)
                }
        }

    override fun dispatchViewIntent(viewIntent: AdParamDetailsViewIntent) =
        mviDelegate.dispatchViewIntent(viewIntent)

    override val viewIntentLiveData: MutableLiveData<OneShotValue<AdParamDetailsViewIntent>>
        get() = mviDelegate.viewIntentLiveData
}
