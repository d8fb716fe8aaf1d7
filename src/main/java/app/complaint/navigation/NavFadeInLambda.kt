/*
 * Returns a 50 ms fade-in for a transition scope when kind is 0; any other kind yields the
 * RelatedAdsItem instance for a BlockReceiver.
 */
package app.complaint.navigation

import adbuilder.BlockReceiver
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import app.detail.RelatedAdsItem

/** Small callbacks sharing one class; [kind] picks which one runs. */
class NavFadeInLambda(
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(receiver: Any?): Any? = when (kind) {
        0 -> {
            // The receiver is only cast to check its type; its value is not used.
            receiver as AnimatedContentTransitionScope<*>
            fadeIn(animationSpec = tween(50))
        }

        else -> {
            receiver as BlockReceiver
            RelatedAdsItem.INSTANCE
        }
    }
}
