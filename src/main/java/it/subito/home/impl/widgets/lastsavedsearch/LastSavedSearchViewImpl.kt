package it.subito.home.impl.widgets.lastsavedsearch

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.ui.bindings3.LastSavedSearchBinding
import app.decor.SpacingItemDecoration
import app.event.OneShotValue
import it.subito.adin.impl.categoryselection.categorysuggestion.SwitchingObserver
import it.subito.home.impl.widgets.lastsavedsearch.LastSavedSearchViewIntent.OpenListingClick
import app.mvi.MviView
import mvi.MviViewDelegate
import views.setVisibleOrGone

class LastSavedSearchViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_STYLE
) : ConstraintLayout(context, attrs, defStyleAttr),
    LastSavedSearchView,
    SpacingItemDecoration.SpacingExempt,
    MviView<LastSavedSearchViewState, LastSavedSearchAction, LastSavedSearchViewIntent> {
    private val viewIntentsRelay =
        MviViewDelegate<LastSavedSearchViewState, LastSavedSearchAction, LastSavedSearchViewIntent>()

    private val binding: LastSavedSearchBinding =
        LastSavedSearchBinding.inflate(LayoutInflater.from(context), this)
    override val viewStateObserver: Observer<LastSavedSearchViewState> = Observer {
        // The whole widget stays gone until there is something to show: loading, an error, or at
        // least one ad.
        val isAnyStatePopulated = it.isLoading || it.isError || it.ads.isNotEmpty()

        binding.root.setVisibleOrGone(isAnyStatePopulated, false)
        binding.titleTextView.setVisibleOrGone(isAnyStatePopulated, false)
        binding.categoryAndLocationTextView.apply {
            setVisibleOrGone(isAnyStatePopulated, false)
            text = it.categoryAndLocation
        }
        // The error group and the spinner exclude each other. If both flags are set, neither is
        // shown.
        binding.errorGroup.setVisibleOrGone(it.isLoading.not() && it.isError, false)
        binding.loadingProgressBar.setVisibleOrGone(it.isLoading && it.isError.not(), false)
        binding.keywordTextView.apply {
            setVisibleOrGone(it.keyword.isNotBlank(), false)
            text = it.keyword
        }
        binding.adsHorizontalView.apply {
            // The ad row shows only after a load that ended without error and returned at least
            // one ad.
            setVisibleOrGone((it.isLoading || it.isError || it.ads.isEmpty()).not(), false)
            ads = it.ads
        }
        binding.listingLinkButton.setVisibleOrGone(isAnyStatePopulated, false)
    }

    override val sideEffectObserver: Observer<OneShotValue<LastSavedSearchAction>> = SwitchingObserver(context, 2)

    override val stateLiveData
        get() = viewIntentsRelay.stateLiveData

    init {
        // Full width, with height following the content. The layout transition animates the
        // visibility changes made by the state observer.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutTransition = LayoutTransition()
        binding.adsHorizontalView.apply {
            // Scrolling inside the ad row is not handed on to an enclosing scrolling parent.
            isNestedScrollingEnabled = false
            setOnAdClickListener {
                dispatchViewIntent(LastSavedSearchViewIntent.AdClick(it))
            }
        }
        binding.listingLinkButton.setOnClickListener {
            dispatchViewIntent(OpenListingClick(OpenListingClick.OpenListingSource.CTA))
        }
        binding.linkView.setOnClickListener {
            dispatchViewIntent(LastSavedSearchViewIntent.RetryFromBox)
        }
        binding.subtitleView.setOnClickListener {
            dispatchViewIntent(OpenListingClick(OpenListingClick.OpenListingSource.CTA))
        }
        binding.keywordTextView.setOnClickListener {
            dispatchViewIntent(OpenListingClick(OpenListingClick.OpenListingSource.CTA))
        }
        binding.categoryAndLocationTextView.setOnClickListener {
            dispatchViewIntent(LastSavedSearchViewIntent.Retry)
        }
    }

    override fun dispatchViewIntent(viewIntent: LastSavedSearchViewIntent) {
        viewIntentsRelay.dispatchViewIntent(viewIntent)
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
