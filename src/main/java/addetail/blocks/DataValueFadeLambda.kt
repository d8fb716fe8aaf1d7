/*
 * Bundles several one-argument bodies, picked by id. They return block items, read a DataValue
 * key, build a fade-out, or log a Throwable.
 */
package addetail.blocks

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import app.detail.MiddleAdvBlockItem
import app.detail.ReplyItem
import app.logging.Logs
import it.subito.networking.models.search.DataValue

// Several small lambdas in one class; id selects which body runs.
class DataValueFadeLambda(@JvmField val id: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (this.id) {
            0 -> ReplyItem.INSTANCE
            1 -> MiddleAdvBlockItem.INSTANCE
            2 -> {
                p1 as DataValue
                // A null key becomes "" so the result is never null.
                p1.key ?: ""
            }
            // Fades to fully transparent over 50 milliseconds.
            3 -> fadeOut(animationSpec = tween(50), targetAlpha = 0F)
            4 -> {
                p1 as Throwable
                Logs.forest.d(p1)
                Unit
            }
            else -> Unit
        }
    }

}
