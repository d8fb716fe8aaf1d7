/*
 * Implements one function object whose kind value chooses among five unrelated callbacks, each
 * casting the stored target and the single argument to the types its branch expects. Kind 0 stacks
 * placeables vertically, 1 dispatches a login intent, 2 forwards a page position, 3 reacts to an
 * initialization status, and any other value attaches result handlers to an async operation. A
 * target or argument of the wrong type fails the cast with ClassCastException.
 */
package timeline

import callbacks.ViewDispatchAction
import androidx.compose.ui.layout.Placeable
import app.async.AsyncOperation
import app.logging.Logs
import it.subito.addetail.impl.ui.blocks.advertiser.bottom.privatemvi.AdAdvertiserPrivateBottomViewImpl
import it.subito.addetail.impl.ui.blocks.advertiser.bottom.privatemvi.AdAdvertiserPrivateBottomViewIntent
import it.subito.mellatec.impl.fullscreen.FullscreenImageViewHolder
import com.salesforce.marketingcloud.sfmcsdk.InitializationStatus

/** Shared function object; [kind] selects which behaviour runs on [target]. */
class DispatchLambda(
    private val target: Any,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
            when (kind) {
                0 -> {
                    val self = target as ArrayList<Placeable>
                    val origin = p1 as Placeable.PlacementScope
                    // Running top edge: with heights 10 and 20, the placeables land at y 0 and y
                    // 10.
                    var yOffset = 0
                    self.forEach { placeable ->
                        with(origin) { placeable.placeRelative(0, yOffset) }
                        yOffset += placeable.height
                    }
                }
                1 -> {
                    val origin = p1 as Map<String, Any>
                    val self = target as AdAdvertiserPrivateBottomViewImpl
                    self.dispatchIntent(AdAdvertiserPrivateBottomViewIntent.SuccessfulLogin(2002))
                }
                2 -> {
                    val self = target as (Int, Boolean) -> Unit
                    val pagePosition = p1 as Int
                    // The second argument is always false on this path.
                    self(pagePosition, false)
                }
                3 -> {
                    val self = target as ViewDispatchAction
                    val status = p1 as InitializationStatus
                    // Status -1 is logged, 1 runs the action, and every other status does nothing.
                    when (status.status) {
                        -1 -> {
                            Logs.forest.i("Marketing Cloud initialization error. Status: ${status.status}")
                        }
                        1 -> self()
                        else -> {
                        }
                    }
                }
                else -> {
                    val origin = p1 as AsyncOperation

                    val self = target as FullscreenImageViewHolder
                    // Only registers the handlers; the image or error is shown later, when the
                    // operation reports its outcome.
                    origin.setOnError { errorType, exception ->
                        self.showLoadError(errorType, exception)
                    }
                    origin.setOnSuccess { value -> self.showImage(value) }
                }
            }
    }
}
