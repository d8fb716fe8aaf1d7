/*
 * Returns a composable lambda that renders the header and then one row per step, each on the
 * surface background color.
 */
package timeline

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.getLocalColors

@Composable
fun TimeLineGraphContent(header: @Composable () -> Unit, steps: List<TimelineStep>): @Composable () -> Unit = {
    header()
    steps.forEachIndexed { i, step ->
        val stepModifier = Modifier.background(getLocalColors().current.surface())
        // Only the last step gets false; with three steps, indices 0 and 1 get true and index 2
        // gets false. An empty list renders just the header.
        val hasNext = i < steps.size - 1
        StepRowDefault(step, hasNext, stepModifier)
    }
}
