/*
 * Shows a favourite-intention icon that plays a one-shot burst animation when its detail block
 * goes idle. trackBlock reacts only to IdleBlock: if no run is in progress it sends an
 * AdFavoriteTrackingEvent built from the ad and the current search state, forwards
 * FavoriteIntentionItem to the block's listeners and starts the animator set. The set is built
 * lazily on first use, and its three listeners show the view when a run starts and return it to
 * its hidden, zero-width state when the run ends or is cancelled, so the icon is visible only
 * while animating. Vertical changes re-tint the icon.
 */
package it.subito.addetail.impl.ui.blocks.favorite.view

import app.ui.binding6.AdFavoriteTrackingEvent
import ads2.Ad
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.detail.BlockEventDispatcher
import app.detail.BlockEvents
import app.detail.BlockTracker
import app.detail.FavoriteIntentionItem
import detailblocks.IdleBlock
import app.detail.SealedBlock
import detailblocks.SingleSelectionFilterContent
import binding.bind
import it.subito.addetail.api.router.TrackingData
import it.subito.addetail.impl.R
import it.subito.vertical.api.Vertical
import javax.inject.Inject
import app.search2.ControlState
import app.tracking.event.Tracker2
import app.vertical2.VerticalColorResolver
import app.vertical2.VerticalListener
import app.ui3.hide
import app.ui3.show
import app.ui3.tint

class AdFavoriteIntentionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr),
    BlockTracker, BlockEvents by BlockEventDispatcher(), SingleSelectionFilterContent, VerticalListener {

    @Inject
    lateinit var tracker: Tracker2

    @Inject
    lateinit var searchTrackingInfoProvider: ControlState

    /**
     * Created once on first access and then reused, so the isRunning check in trackBlock looks at
     * the same set that gets started.
     */
    private val animatorSet: AnimatorSet by lazy { createAnimatorSet() }

    init {
        VerticalColorResolver.bind(this, this, VerticalColorResolver.currentVertical(context))
        bind(this)
        onAttachedToWindow()
        // Starts in the same state that resetState restores after each run: zero width and hidden.
        scaleX = 0f
        hide(false)
        setImageResource(R.drawable.ic_fav_intetion)
        setPadding(300, 300, 300, 300)
    }

    override fun trackBlock(blockEvent: SealedBlock, ad: Ad, trackingData: TrackingData) {
        when (blockEvent) {
            IdleBlock -> {
                // A repeated IdleBlock during a run is skipped, so it neither tracks, notifies nor
                // restarts the animation.
                if (!animatorSet.isRunning) {
                    val info = searchTrackingInfoProvider.get()
                    tracker.track(AdFavoriteTrackingEvent(ad, info))
                    // AdFavoriteView handles this item by calling onFavoriteIntention on its view
                    // model.
                    notifyBlock(FavoriteIntentionItem.INSTANCE)
                    animatorSet.start()
                }
            }
            else -> {}
        }
    }

    override fun onVerticalChanged(vertical: Vertical) {
        this.drawable.tint(VerticalColorResolver.colorOf(resources, vertical))
    }

    companion object {

        private fun AdFavoriteIntentionView.createAnimatorSet(): AnimatorSet {
            return AnimatorSet().apply {
                // Over 1100 ms the icon grows from 1x to 2x on both axes while fading from opaque
                // to invisible. Because scaleX starts each run at 1, the zero width set by
                // resetState is replaced as soon as a run begins.
                playTogether(
                    ObjectAnimator.ofFloat(this@createAnimatorSet, "scaleX", 1f, 2f),
                    ObjectAnimator.ofFloat(this@createAnimatorSet, "scaleY", 1f, 2f),
                    ObjectAnimator.ofFloat(this@createAnimatorSet, "alpha", 1f, 0f),
                )
                duration = 1_100
                addListener(ShowOnStartListener(this@createAnimatorSet))
                addListener(HideOnCancelListener(this@createAnimatorSet))
                addListener(HideOnEndListener(this@createAnimatorSet))
            }
        }

        /**
         * Alpha and scaleY stay where the animation left them, and the next run sets them back to
         * its start values.
         */
        private fun AdFavoriteIntentionView.resetState() {
            scaleX = 0f
            hide(false)
        }
    }

    private class ShowOnStartListener(
        private val view: AdFavoriteIntentionView,
    ) : Animator.AnimatorListener {
        override fun onAnimationRepeat(p0: Animator) {}

        override fun onAnimationEnd(p0: Animator) {}

        override fun onAnimationCancel(p0: Animator) {}

        override fun onAnimationStart(p0: Animator) {
            view.show(false)
        }
    }

    private class HideOnCancelListener(
        private val view: AdFavoriteIntentionView,
    ) : Animator.AnimatorListener {
        override fun onAnimationRepeat(p0: Animator) {}

        override fun onAnimationStart(p0: Animator) {}

        override fun onAnimationEnd(animator: Animator) {}

        override fun onAnimationCancel(animator: Animator) {
            view.resetState()
        }
    }

    private class HideOnEndListener(
        private val view: AdFavoriteIntentionView,
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(p0: Animator) {}

        override fun onAnimationRepeat(animator: Animator) {}

        override fun onAnimationEnd(animator: Animator) {
            view.resetState()
        }

        override fun onAnimationCancel(p0: Animator) {}
    }

}
