/*
 * A ConstraintLayout that renders the last-saved-search state and turns clicks into view intents.
 * State arrives through viewStateObserver, which shows or hides each part and binds the texts and
 * ads. Side effects arrive through sideEffectObserver, which runs their lambdas with this view's
 * Context. Clicks leave through the relay's LiveData.
 */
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
import it.subito.home.impl.widgets.lastsavedsearch.LastSavedSearchViewIntent.OpenListingClick
import app.mvi.MviView
import app.mvi.MviViewModel2
import app.ui3.setVisibleOrGone

class LastSavedSearchViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_STYLE
) : ConstraintLayout(context, attrs, defStyleAttr),
    LastSavedSearchView,
    SpacingItemDecoration.SpacingExempt,
    MviView<LastSavedSearchViewState, LastSavedSearchAction, LastSavedSearchViewIntent> {
    private val viewIntentsRelay =
        MviViewModel2<LastSavedSearchViewState, LastSavedSearchAction, LastSavedSearchViewIntent>()

    private val binding: LastSavedSearchBinding =
        LastSavedSearchBinding.inflate(LayoutInflater.from(context), this)
    override val viewStateObserver: Observer<LastSavedSearchViewState> = Observer {
        // The widget stays gone until there is something to show. With isLoading=false,
        // isError=false and no ads, the root, title, footer and button are all hidden.
        val isAnyStatePopulated = it.isLoading || it.isError || it.ads.isNotEmpty()

        binding.root.setVisibleOrGone(isAnyStatePopulated, false)
        binding.footerView.setVisibleOrGone(isAnyStatePopulated, false)
        binding.titleView.apply {
            setVisibleOrGone(isAnyStatePopulated, false)
            text = it.categoryAndLocation
        }
        // The error group shows only when not loading and in error, and the progress bar only when
        // loading without error. With both flags set, both stay hidden.
        binding.group.setVisibleOrGone(it.isLoading.not() && it.isError, false)
        binding.progressBar.setVisibleOrGone(it.isLoading && it.isError.not(), false)
        binding.actionView.apply {
            // The keyword view is shown only for a non-blank keyword.
            setVisibleOrGone(it.keyword.isNotBlank(), false)
            text = it.keyword
        }
        binding.adsView.apply {
            // The ads list is visible only when loading is done without error and there is at
            // least one ad.
            setVisibleOrGone((it.isLoading || it.isError || it.ads.isEmpty()).not(), false)
            setAds(it.ads)
        }
        binding.button.setVisibleOrGone(isAnyStatePopulated, false)
    }

    override val sideEffectObserver: Observer<OneShotValue<LastSavedSearchAction>> = Observer {
        when (val action = it.consume()) {
            is LastSavedSearchAction.OpenAdDetail -> action.execute(context)
            is LastSavedSearchAction.OpenListing -> action.execute(context)
            null -> Unit
        }
    }

    override val viewIntentLiveData
        get() = viewIntentsRelay.viewIntentLiveData

    init {
        // Width matches the parent and height wraps the content; the LayoutTransition animates the
        // visibility changes above.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutTransition = LayoutTransition()
        binding.adsView.apply {
            // Turning off nested scrolling keeps the ads list from scrolling on its own inside the
            // scrolling parent.
            isNestedScrollingEnabled = false
            setOnAdClickListener {
                dispatchViewIntent(LastSavedSearchViewIntent.AdClick(it))
            }
        }
        // The button, subtitle and action view all send OpenListingClick with the CTA source; the
        // title sends Retry and the link sends RetryFromBox.
        binding.button.setOnClickListener {
            dispatchViewIntent(OpenListingClick(OpenListingClick.OpenListingSource.CTA))
        }
        binding.linkView.setOnClickListener {
            dispatchViewIntent(LastSavedSearchViewIntent.RetryFromBox)
        }
        binding.subtitleView.setOnClickListener {
            dispatchViewIntent(OpenListingClick(OpenListingClick.OpenListingSource.CTA))
        }
        binding.actionView.setOnClickListener {
            dispatchViewIntent(OpenListingClick(OpenListingClick.OpenListingSource.CTA))
        }
        binding.titleView.setOnClickListener {
            dispatchViewIntent(LastSavedSearchViewIntent.Retry)
        }
    }

    override fun dispatchViewIntent(viewIntent: LastSavedSearchViewIntent) {
        viewIntentsRelay.dispatchViewIntent(viewIntent)
    }

    companion object {
        /**
         * Zero as defStyleAttr applies no default style attribute.
         */
        const val DEFAULT_STYLE = 0
    }
}
