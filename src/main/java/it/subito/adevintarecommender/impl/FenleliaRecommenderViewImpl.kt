/*
 * Shows the recommended ads as a full-width block that hides itself when there is nothing to show.
 * An ad click becomes an AdClick intent, which is published through intentRelay's LiveData for the
 * model to observe. Each state from the model is drawn by render. OpenAdDetail side effects are
 * run with this view's context.
 */
package it.subito.adevintarecommender.impl

import ads2.Ad
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.decor.SpacingItemDecoration
import app.event.OneShotValue
import app.mvi.MviView
import app.mvi.MviView2
import app.mvi.MviViewModel2
import app.recommender.ui.RecommenderViewBinding
import app.ui3.setVisibleOrGone

class FenleliaRecommenderViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE,
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr
), SpacingItemDecoration.SpacingExempt,
    MviView2<FenleliaRecommenderViewState, RecommenderAction, FenleliaRecommenderViewIntent> {

    private val intentRelay = MviViewModel2<
        FenleliaRecommenderViewState,
        RecommenderAction,
        FenleliaRecommenderViewIntent>()
    private val binding = RecommenderViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        // These params are set in init so the view spans the parent's width and wraps its height,
        // even when it is created without XML as the adapter does.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        binding.adsView.apply {
            setOnAdClickListener { ad: Ad ->
                dispatchViewIntent(FenleliaRecommenderViewIntent.AdClick(ad))
            }
        }
    }

    override val viewStateObserver = Observer<FenleliaRecommenderViewState> { state ->
        render(state)
    }

    // Runs the side effects emitted by the model with this view's context
    override val sideEffectObserver = Observer<OneShotValue<RecommenderAction>> { event ->
        val action = event.consume()
        // consume may return null for an event already handled, and only OpenAdDetail is acted on.
        if (action is RecommenderAction.OpenAdDetail) {
            action.navigate(context)
        }
    }

    override val viewIntentLiveData get() = intentRelay.viewIntentLiveData

    override fun dispatchViewIntent(viewIntent: FenleliaRecommenderViewIntent) {
        intentRelay.dispatchViewIntent(viewIntent)
    }

    private fun render(vs: FenleliaRecommenderViewState) = with(vs) {
        // An empty list hides the root, the title and the ads view together. setAds still runs
        // with the empty list.
        val hasContent = ads.isNotEmpty()
        binding.root.setVisibleOrGone(hasContent)
        binding.titleView.setVisibleOrGone(hasContent)
        binding.adsView.setVisibleOrGone(hasContent)
        binding.adsView.setAds(ads)
    }

    companion object {
        /**
         * A value of 0 means no default style attribute is applied.
         */
        private const val DEFAULT_VALUE = 0
    }
}
