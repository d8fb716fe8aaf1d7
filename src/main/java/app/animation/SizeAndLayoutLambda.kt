/*
 * Bundles two lambda bodies behind one Function1: kind picks the body, and first and second are
 * its captured values, cast to whatever that body expects.
 */
package app.animation

import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntSize

// kind 0 builds the keyframes of a size animation, any other kind places the children at their positions
class SizeAndLayoutLambda(
    val kind: Int,
    val first: Any,
    val second: Any
): Function1<Any?, Unit> {
    override fun invoke(p1: Any?): Unit {
        when (kind) {
            0 -> (p1 as KeyframesSpec.KeyframesSpecConfig<IntSize>).apply {
                // The single keyframe mixes first's width with second's height, so 100x40 and
                // 300x80 give 100x80 at time 0, held for 150 ms.
                IntSize((first as IntSize).width, (second as IntSize).height) at 0
                durationMillis = 150
            }
            else -> (p1 as Placeable.PlacementScope).apply {
                // pos walks the positions list in step with the placeables, so the list needs at
                // least as many pairs as there are placeables.
                var pos = 0
                (first as ArrayList<Placeable>).forEach { p ->
                    (second as ArrayList<Pair<Int, Int>>).also { positions ->
                        p.placeRelative(positions[pos].first, positions[pos].second)
                    }
                    ++pos
                }
            }
        }
    }
}
