/*
 * Builds the header of a filter selection bottom sheet: a title with a reset text button, placed
 * above a divider. The public composable stacks the private title row and the divider in a Column
 * whose modifier and vertical arrangement come from the caller. The title row hands its two boxes
 * to a custom Layout. The reset button's enabled state and click handler pass straight through
 * from the caller.
 */
package app.compose2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.ui.theme.LocalColors
import app.ui.theme.LocalTypography
import it.subito.common.ui.compose.composables.ButtonVariant
import it.subito.common.ui.compose.composables.ComponentSize
import it.subito.common.ui.compose.composables.cactusButton

@Composable
internal fun FilterSelectionBottomSheetHeader(
    title: String,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
    verticalArrangement: Arrangement.Vertical
) {
    Column(
        modifier = modifier,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = Alignment.Start
    ) {
        // The title row gets no modifier here, so it keeps its default and its size and placement
        // come only from the measure policy.
        FilterSelectionBottomSheetHeaderTitle(
            title = title,
            enabled = enabled,
            onClick = onClick
        )

        HorizontalDivider(color = LocalColors.current.divider)
    }
}

@Composable
private fun FilterSelectionBottomSheetHeaderTitle(
    title: String,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The measure policy places the children by their layout ids "title" and "reset".
    Layout(
        content = {
            Box(
                modifier = Modifier.layoutId("title")
            ) {
                // The text is centered both by the box alignment and by textAlign, so a title that
                // wraps to two lines stays centered; anything longer is cut with an ellipsis after
                // the second line.
                Text(
                    text = title,
                    modifier = Modifier.align(Alignment.Center),
                    color = LocalColors.current.textPrimary,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = LocalTypography.current.h6
                )
            }

            Box(
                modifier = Modifier.layoutId("reset")
            ) {
                // enabled and onClick are forwarded unchanged, so the caller decides when reset is
                // available, and the test tag lets UI tests find this button.
                cactusButton(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .testTag("actionButton"),
                    text = stringResource(R.string.filter_sheet_reset_label),
                    size = ComponentSize.Medium,
                    variant = ButtonVariant.Text,
                    enabled = enabled,
                    onClick = onClick
                )
            }
        },
        modifier = modifier,
        measurePolicy = ErrorRowMeasurePolicy,
    )
}
