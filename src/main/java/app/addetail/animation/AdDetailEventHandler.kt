/*
 * Handles interaction events on the ad detail screen. A retry block closes the activity, the
 * favorite intention plays a shrink-then-bounce scale animation on the activity's content view,
 * and any other event does nothing. The two animation phases run one after the other inside a
 * single AnimatorSet, with durations read from integer resources. The activity and a transparent
 * color are passed to an update listener on the bounce X animator and to a listener on the outer
 * set.
 */
package app.addetail.animation

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.core.content.res.ResourcesCompat
import app.detail.IntentionItemBase
import app.detail.SealedBlock
import app.detail.BlockRetry
import app.detail.FavoriteIntentionItem
import it.subito.addetail.impl.ui.AdDetailActivity
import it.subito.addetail.impl.ui.blocks.favorite.FavoriteBlockSpec
import it.subito.addetail.impl.ui.blocks.favorite.WindowFlagAnimationListener
import it.subito.addetail.impl.ui.blocks.favorite.WindowFlagAnimationUpdateListener
import kotlin.jvm.internal.Ref

class AdDetailEventHandler(
    private val closeAdDetailPageInteraction: AdDetailStabilityMarker,
    private val favoriteIntentionInteraction: FavoriteBlockSpec,
) : AdDetailHandler {
    override fun open(
        interactionEvent: IntentionItemBase,
        activity: AdDetailActivity,
    ) {
        // The cast throws ClassCastException when the event is not a SealedBlock, so callers must
        // only pass sealed block events.
        when (interactionEvent as SealedBlock) {
            BlockRetry -> activity.finish()
            FavoriteIntentionItem.INSTANCE -> {
                // Both durations are integer resources in milliseconds, so the shrink phase and
                // the bounce phase can be tuned separately.
                val shrinkDelay =
                    activity.resources.getInteger(2131427459).toLong()
                val bounceDelay =
                    activity.resources.getInteger(2131427460).toLong()
                val targetColor =
                    ResourcesCompat.getColor(activity.resources, android.R.color.transparent, null)

                // The non-null assertion throws if the decor view has no content view.
                val contentView: View =
                    activity.window.decorView.findViewById<View>(android.R.id.content)!!

                // Shrinks both axes to 90% of full size, so a 1000px-wide view is drawn 900px wide
                // at the end of the shrink phase.
                val scaleXOut = ObjectAnimator.ofFloat(contentView, "scaleX", 1f, 0.9f)
                val scaleYOut = ObjectAnimator.ofFloat(contentView, "scaleY", 1f, 0.9f)

                val scaleOutAnim = AnimatorSet().apply {
                    interpolator = DecelerateInterpolator()
                    duration = shrinkDelay
                    playTogether(scaleXOut, scaleYOut)
                }

                val scaleXIn = ObjectAnimator.ofFloat(contentView, "scaleX", 0.9f, 1f)
                // Each event creates a new mutable flag, starting false, that only this update
                // listener reads and writes.
                val edgeProbe = Ref.BooleanRef()
                scaleXIn.addUpdateListener(
                    WindowFlagAnimationUpdateListener(
                        scaleXIn,
                        edgeProbe,
                        activity,
                        targetColor,
                    ),
                )
                val scaleYIn = ObjectAnimator.ofFloat(contentView, "scaleY", 0.9f, 1f)

                val scaleInAnim = AnimatorSet().apply {
                    // The overshoot interpolator carries the scale past 1 for a moment before it
                    // settles at 1, which gives the bounce.
                    interpolator = OvershootInterpolator()
                    duration = bounceDelay
                    playTogether(scaleXIn, scaleYIn)
                }

                AnimatorSet().apply {
                    // The bounce starts only when the shrink ends, so the whole animation lasts
                    // shrinkDelay plus bounceDelay.
                    playSequentially(scaleOutAnim, scaleInAnim)
                    addListener(
                        WindowFlagAnimationListener(activity, targetColor),
                    )
                    start()
                }
            }
            else -> Unit
        }
    }
}
