/*
 * Draws a vertical timeline: TimeLineGraph emits a header followed by one StepRow per step into a
 * custom Layout, which hands measuring and placing to SpacedMeasurePolicy. Each StepRow places a
 * fixed-width step indicator beside the step's text, and the indicator is enabled only when
 * another step follows. Test tags on the graph, rows, indicators and bodies let UI tests find each
 * part.
 */
package timeline

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.ui.theme.ThemeProvider.Dimensions

@Composable
private fun StepRow(
    step: Step,
    hasNext: Boolean,
    modifier: Modifier,
) {
    val stepIndicatorTag = "StepIndicator"
    // The indicator is avatar-wide, at least avatar-tall, and fills the height available to it in
    // the row.
    val stepIndicatorModifier = modifier.then(
        Modifier
            .width(Dimensions.avatarSize)
            .defaultMinSize(minHeight = Dimensions.avatarSize)
            .fillMaxHeight()
    ).testTag(stepIndicatorTag)

    Row(
        modifier = modifier.testTag("StepRow"),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The indicator's connector runs down to the next step, so only a step with one after it
        // draws it.
        StepIndicator(
            modifier = stepIndicatorModifier.semantics {
                // The title doubles as the indicator's accessibility description, and a null title
                // becomes an empty one.
                contentDescription = step.title.orEmpty()
            },
            stepStatus = step.status,
            icon = step.icon,
            enabled = hasNext
        )

        val stepBodyModifier = modifier.testTag("StepBody")
        StepDescription(
            modifier = stepBodyModifier.padding(start = Dimensions.spacingXs),
            title = step.title,
            subtitle = step.subtitle,
            tip = step.tip,
            isBold = step.isHighlighted
        )
    }
}

@Composable
fun TimeLineGraph(
    modifier: Modifier,
    steps: List<Step>,
    header: @Composable () -> Unit
) {
    val horizontalSpacing = Dimensions.spacingLg
    val verticalSpacing = Dimensions.spacingMd

    val modifierWithPadding =
        modifier
            .testTag("TimeLineGraph")
            .padding(PaddingValues(verticalSpacing))

    // Remembering the policy keyed on both spacings keeps the same instance across recompositions
    // and rebuilds it only when a spacing changes.
    val timelinePolicy = remember(verticalSpacing, horizontalSpacing) {
        SpacedMeasurePolicy(verticalSpacing, horizontalSpacing)
    }
    Layout(
        content = {
            header()
            steps.forEachIndexed { index, step ->
                StepRow(
                    step = step,
                    hasNext = index < steps.size - 1,
                    modifier = Modifier
                )
            }
        },
        modifier = modifierWithPadding,
        measurePolicy = timelinePolicy
    )
}
