/*
 * Hosts the related ads row in a ComposeView and runs it through an MVI store. Intents from ad
 * clicks and from block tracking go into the store, new view states redraw the Compose content,
 * and side effects open the ad detail. The whole block is shown only while the state holds at
 * least one ad.
 */
package it.subito.relatedads.impl.composable

import app.detail.BlockContentHeight
import app.detail.BlockTracker
import app.detail.RelatedAdsItem
import app.detail.SealedBlock
import ads2.Ad
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import ui.bindings.RelatedAdsComposeViewBinding
import app.event.OneShotValue
import it.subito.addetail.api.router.TrackingData
import it.subito.relatedads.impl.view.RelatedAdsSideEffect
import it.subito.relatedads.impl.view.RelatedAdsViewIntent
import it.subito.relatedads.impl.view.RelatedAdsViewState
import app.mvi.MviView
import app.mvi.MviView2
import app.mvi.MviViewModel2
import obraro.obraRo
import app.ui3.setVisibleOrGone
import blocks.ViewBlockEvent
import kotlinx.collections.immutable.toImmutableList

/**
 * Displays the related ads as a horizontal list inside a ComposeView.
 */
class RelatedAdsComposeViewImpl: ConstraintLayout, MviView2<RelatedAdsViewState, RelatedAdsSideEffect, RelatedAdsViewIntent>, BlockTracker, BlockContentHeight {

    /**
     * Owns the intent stream that viewIntentLiveData exposes and that dispatchViewIntent feeds.
     */
    private val store = MviViewModel2<RelatedAdsViewState, RelatedAdsSideEffect, RelatedAdsViewIntent>()

    /**
     * Inflated with this view as parent, so the layout is attached as soon as the object is built.
     */
    private val binding = RelatedAdsComposeViewBinding.inflate(
        LayoutInflater.from(context), this
    )

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * Each new state replaces the Compose content, so the row always reflects the latest list of
     * ads and vertical.
     */
    override val viewStateObserver: Observer<RelatedAdsViewState> = Observer { viewState ->
        // the whole block is hidden when there are no related ads
        binding.root.setVisibleOrGone(viewState.relatedAds.isNotEmpty(), false)
        // A click on an ad is sent back into the store as an AdClick intent instead of being
        // handled here.
        binding.composeView.setContent {
            obraRo(vertical = viewState.vertical) {
                RelatedAds(viewState.relatedAds.toImmutableList()) { dispatchViewIntent(RelatedAdsViewIntent.AdClick(it)) }
            }
        }
    }
    /**
     * getContentIfNotHandled lets each effect run at most once, even if the observer receives the
     * same event again.
     */
    override val sideEffectObserver: Observer<OneShotValue<RelatedAdsSideEffect>> =
        Observer { event ->
            when (val sideEffect = event.getContentIfNotHandled()) {
                is RelatedAdsSideEffect.OpenAdDetail -> sideEffect.execute(context)
                // Null means the effect was already consumed, so nothing happens.
                null -> Unit
            }
        }

    override fun trackBlock(
        blockEvent: SealedBlock,
        ad: Ad,
        trackingData: TrackingData
    ) {
        // Only a view event for the related ads block counts; any other block or event type is
        // ignored, and each matching event dispatches ViewVisible again.
        if (blockEvent is ViewBlockEvent && blockEvent.blockType == RelatedAdsItem.INSTANCE) {
            dispatchViewIntent(RelatedAdsViewIntent.ViewVisible)
        }
    }

    override fun dispatchViewIntent(viewIntent: RelatedAdsViewIntent) {
        store.dispatchViewIntent(viewIntent)
    }

    /**
     * Taken from the store, so outside observers see exactly the intents dispatched through this
     * view.
     */
    override val viewIntentLiveData = store.viewIntentLiveData
}
