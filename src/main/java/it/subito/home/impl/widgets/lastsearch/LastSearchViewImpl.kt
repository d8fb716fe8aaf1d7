/*
 * Draws the last-search widget and forwards taps to its model as view intents. State arrives
 * through viewStateObserver and is rendered by renderViewState. Navigation side effects arrive
 * through sideEffectObserver and run with this view's Context. The visibility of the ad row, error
 * group and progress bar depends on the isError and isLoading flags read together.
 */
package it.subito.home.impl.widgets.lastsearch

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.ui.bindings3.LastSearchBinding
import app.decor.SpacingItemDecoration
import app.mvi.MviView2
import app.mvi.MviViewModel2
import app.event.OneShotValue
import app.ui3.setVisibleOrGone

class LastSearchViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr),
    LastSearchView,
    SpacingItemDecoration.SpacingExempt,
    MviView2<LastSearchViewState, LastSearchAction, LastSearchViewIntent> by MviViewModel2() {
    private val binding = LastSearchBinding.inflate(LayoutInflater.from(context), this)

    override val viewStateObserver: Observer<LastSearchViewState> = Observer { renderViewState(it) }

    /**
     * Each action carries navigation code built by the model, and the view only supplies its
     * Context to run it.
     */
    override val sideEffectObserver: Observer<OneShotValue<LastSearchAction>> = Observer {
        when (val action = it.consume()) {
            is LastSearchAction.OpenAdDetail -> action.execute(context)
            is LastSearchAction.OpenListing -> action.execute(context)
            null -> Unit
        }
    }

    init {
        // Full width with height fitting its content, set here because the adapter creates this
        // view in code, not from a layout file.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Animates children appearing and disappearing as the state moves between loading, error
        // and content.
        layoutTransition = LayoutTransition()

        with(binding) {
            // Disabling nested scrolling keeps the horizontal ad list out of the parent's
            // nested-scroll handling.
            adsHorizontalView.isNestedScrollingEnabled = false
            adsHorizontalView.setOnAdClickListener { ad -> dispatchViewIntent(LastSearchViewIntent.AdClick(ad)) }
            button.setOnClickListener {
                dispatchViewIntent(LastSearchViewIntent.Retry)
            }
            linkView.setOnClickListener {
                dispatchViewIntent(LastSearchViewIntent.RetryFromBox)
            }
            // The subtitle reports CTA while the keyword and title report FILTERS, but the model
            // does not read the source.
            subtitleView.setOnClickListener {
                dispatchViewIntent(
                    LastSearchViewIntent.OpenListingClick(LastSearchViewIntent.OpenListingClick.OpenListingSource.CTA),
                )
            }
            keywordTextView.setOnClickListener {
                dispatchViewIntent(
                    LastSearchViewIntent.OpenListingClick(LastSearchViewIntent.OpenListingClick.OpenListingSource.FILTERS),
                )
            }
            titleView.setOnClickListener {
                dispatchViewIntent(
                    LastSearchViewIntent.OpenListingClick(LastSearchViewIntent.OpenListingClick.OpenListingSource.FILTERS),
                )
            }
        }
    }

    companion object {
        private fun LastSearchViewImpl.renderViewState(viewState: LastSearchViewState) {
            binding.footerView.setText(viewState.title)
            with(binding) {
                // Ads show only with no error, no loading and a non-empty list. With isLoading
                // true and isError false, only the progress bar shows. With both true, none of the
                // three shows.
                adsHorizontalView.setVisibleOrGone(!viewState.isError && !viewState.isLoading && viewState.ads.isNotEmpty(), false)
                errorGroup.setVisibleOrGone(viewState.isError && !viewState.isLoading, false)
                loadingProgressBar.setVisibleOrGone(viewState.isLoading && !viewState.isError, false)
                // A blank keyword, as when no search was stored, hides the keyword text.
                keywordTextView.setVisibleOrGone(viewState.keyword.isNotBlank(), false)
                keywordTextView.text = viewState.keyword
                titleView.text = viewState.categoryAndLocation
                adsHorizontalView.setAds(viewState.ads)
            }
        }
    }
}
