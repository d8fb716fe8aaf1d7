/*
 * Groups one-argument callbacks picked by kind: a 50 ms fade-out, the DescriptionItem object, a
 * length check on text, a Throwable passed to Logs.d, and branches that only check their
 * receiver's type.
 */
package app.complaint.navigation

import adbuilder.BlockReceiver
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import config.ConfigScope
import app.detail.DescriptionItem
import it.subito.transactions.impl.actions.sellershowpurchase.payout.PayoutMethodItem
import app.logging.Logs

/** Small callbacks sharing one class; [kind] picks which one runs. */
class NavFadeOutMixedLambda(
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(receiver: Any?): Any? = when (kind) {
        0 -> {
            receiver as AnimatedContentTransitionScope<*>
            fadeOut(animationSpec = tween(50))
        }

        1 -> {
            receiver as BlockReceiver
            DescriptionItem
        }

        2 -> {
            receiver as ConfigScope
            Unit
        }

        3 -> {
            val text = receiver as String
            // Accepts empty text or text of at least two characters, so "" and "ab" give true
            // while "a" gives false; a single character is the only rejected length.
            text.length == 0 || text.length >= 2
        }

        4 -> {
            Logs.d(receiver as Throwable)
            Unit
        }

        else -> {
            receiver as PayoutMethodItem
            Unit
        }
    }
}
