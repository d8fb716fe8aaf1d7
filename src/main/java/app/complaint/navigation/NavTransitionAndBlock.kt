/*
 * Groups one-argument callbacks picked by kind: a 50 ms fade-in, the setup of an ad block, and,
 * for any other kind, a FilterValue's label.
 */
package app.complaint.navigation

import adbuilder.BlockBuilder
import adbuilder.addComponent
import adbuilder.setMediumSizeDisabled
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import addetail.blocks.PlacementLambda
import search3.FilterValue

/** Small callbacks sharing one class; [kind] picks which one runs. */
class NavTransitionAndBlock(
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(receiver: Any?): Any? = when (kind) {
        0 -> {
            receiver as AnimatedContentTransitionScope<*>
            fadeIn(animationSpec = tween(50))
        }

        1 -> {
            val builder = receiver as BlockBuilder
            // Sets up the block through the builder's extensions, calling setMediumSizeDisabled
            // before adding a component made from true and a PlacementLambda of kind 0.
            builder.setMediumSizeDisabled()
            builder.addComponent(true, PlacementLambda(0))
            Unit
        }

        else -> (receiver as FilterValue).label()
    }
}
