/*
 * Classic layout for the related-ads block. It shows the ads in a horizontal list and hides
 * everything when the list is empty. Ad clicks and block-visibility events become view intents
 * that its own intent store publishes. It also runs OpenAdDetail side effects with its own
 * Context.
 */
package it.subito.relatedads.impl.view

import ads2.Ad
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.detail.BlockContentHeight
import app.detail.BlockTracker
import app.detail.RelatedAdsItem
import app.detail.SealedBlock
import ui.bindings.RelatedAdsViewBinding
import app.event.OneShotValue
import it.subito.addetail.api.router.TrackingData
import app.mvi.MviView
import app.mvi.MviView2
import app.mvi.MviViewModel2
import app.ui3.setVisibleOrGone
import blocks.ViewBlockEvent

class RelatedAdsViewImpl @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), BlockTracker, BlockContentHeight,
    MviView2<RelatedAdsViewState, RelatedAdsSideEffect, RelatedAdsViewIntent> {

    /**
     * Inflates the layout with this view as the parent, so the binding's root belongs to this
     * ConstraintLayout.
     */
    private val binding = RelatedAdsViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Owns only the intent LiveData that the bound model observes; state and side effects come
     * from outside through the observers below.
     */
    private val store = MviViewModel2<RelatedAdsViewState, RelatedAdsSideEffect, RelatedAdsViewIntent>()

    init {
        binding.adsHorizontalView.setOnAdClickListener { ad -> dispatchViewIntent(RelatedAdsViewIntent.AdClick(ad)) }
    }

    override val viewIntentLiveData: MutableLiveData<OneShotValue<RelatedAdsViewIntent>>
        get() = store.viewIntentLiveData

    override fun dispatchViewIntent(viewIntent: RelatedAdsViewIntent) = store.dispatchViewIntent(viewIntent)

    override val viewStateObserver = Observer<RelatedAdsViewState> { bindState(it) }
    /**
     * Each side effect runs at most once, and an already-handled value produces null, which is
     * ignored.
     */
    override val sideEffectObserver = Observer<OneShotValue<RelatedAdsSideEffect>> { event ->
        when (val sideEffect = event.getContentIfNotHandled()) {
            is RelatedAdsSideEffect.OpenAdDetail -> sideEffect.execute(context)
            null -> Unit
        }
    }

    private fun bindState(viewState: RelatedAdsViewState) {
        // The root, the header and the list all turn visible or gone together, based only on
        // whether the list has any ads.
        binding.root.setVisibleOrGone(viewState.relatedAds.isNotEmpty(), false)
        binding.headerText.setVisibleOrGone(viewState.relatedAds.isNotEmpty(), false)
        with(binding.adsHorizontalView) {
            setVisibleOrGone(viewState.relatedAds.isNotEmpty(), false)
            // The list is handed over even when empty, which clears any ads shown before.
            setAds(viewState.relatedAds)
        }
    }

    /**
     * Only a view event for the related-ads block type sends ViewVisible; any other block event is
     * ignored.
     */
    override fun trackBlock(blockEvent: SealedBlock, ad: Ad, trackingData: TrackingData) {
        if (blockEvent is ViewBlockEvent && blockEvent.blockType == RelatedAdsItem.INSTANCE) {
            dispatchViewIntent(RelatedAdsViewIntent.ViewVisible)
        }
    }

}
