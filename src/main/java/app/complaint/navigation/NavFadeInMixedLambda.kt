/*
 * Groups several one-argument callbacks picked by kind. They are a 50 ms fade-in, the
 * MiddleAdvBlockItem instance for a block receiver, a ViewGroup's children sequence, an Rx error
 * handler, and two branches that only check their receiver's type and return Unit.
 */
package app.complaint.navigation

import android.view.ViewGroup
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.core.view.children
import app.detail.MiddleAdvBlockItem
import io.reactivex.exceptions.UndeliverableException
import it.subito.addetail.impl.ui.blocks.description.DescriptionAction
import it.subito.thread.impl.rx.RxErrorException
import app.logging.Logs

/** Small callbacks sharing one class; [kind] picks which one runs. */
class NavFadeInMixedLambda(
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(receiver: Any?): Any? = when (kind) {
        0 -> {
            receiver as AnimatedContentTransitionScope<*>
            fadeIn(animationSpec = tween(50))
        }

        1 -> {
            receiver as BlockReceiverAlias
            MiddleAdvBlockItem.INSTANCE
        }

        2 -> {
            receiver as DescriptionAction
            Unit
        }

        3 -> (receiver as ViewGroup).children

        4 -> {
            // Any error that gets past the check goes to Logs.d twice, first wrapped in
            // RxErrorException and then as it is.
            val error = receiver as Throwable
            // Undeliverable errors are dropped; everything else is logged.
            if (error !is UndeliverableException) {
                Logs.d(RxErrorException(error))
                Logs.d(error)
            }
            Unit
        }

        else -> {
            receiver as String
            Unit
        }
    }
}

/**
 * Private alias for the same BlockReceiver type, used by the cast in branch 1.
 */
private typealias BlockReceiverAlias = adbuilder.BlockReceiver
