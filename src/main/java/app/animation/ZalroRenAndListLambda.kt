/*
 * Bundles three lambda bodies behind one Function1: kind selects the body, and first and second
 * are cast to what that body needs, so a kind passed with the wrong values fails with a
 * ClassCastException.
 */
package app.animation

import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.unit.IntSize
import ads2.ListingAd
import it.subito.addetail.impl.ui.blocks.certy.CertyViewImpl
import it.subito.selvora.impl.bottomsheet.single.composable.ContentTypeNullLambda
import it.subito.selvora.impl.bottomsheet.single.composable.ItemContentTypeLambda
import it.subito.selvora.impl.bottomsheet.single.composable.SingleSelectionItemLambda

// kind 0 builds size keyframes, kind 1 opens the ad reply screen with a message, any other kind fills a lazy list
class ZalroRenAndListLambda(
    val kind: Int,
    val first: Any,
    val second: Any
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> (p1 as KeyframesSpec.KeyframesSpecConfig<IntSize>).apply {
                // The keyframe sits at 150 ms, equal to durationMillis, so the mixed size of
                // first's width and second's height is the final frame rather than the start.
                IntSize((first as IntSize).width, (second as IntSize).height) at 150
                durationMillis = 150
            }
            // p1 is the message text, and first supplies both the context and the router that
            // builds the reply intent for the ad in second.
            1 -> (p1 as String).let { message ->
                (first as CertyViewImpl).context.startActivity(
                    (first as CertyViewImpl).zalroRenRouter.createIntent(
                        (first as CertyViewImpl).context,
                        second as ListingAd,
                        message = message
                    )
                )
            }
            else -> {
                (p1 as LazyListScope).apply {
                    // Emits one lazy item per element of first with a null key, so items are
                    // tracked by position; the last lambda receives the callback in second.
                    items(
                        (first as List<*>).size,
                        null,
                        ItemContentTypeLambda(ContentTypeNullLambda.DEFAULT, first as List<*>),
                        SingleSelectionItemLambda(first as List<*>, second as Function1<Any, Unit>)
                    )
                }
            }
        }
    }
}
