/*
 * Draws the pinned summary bar with a divider above it, but only when the SummaryBarModel is in
 * STICKY mode; in any other mode it emits nothing. It reads the same model as the APPEND-mode bar
 * in PackagesContent. The primary click continues and the secondary click is sent out as the
 * expand request.
 */
package it.subito.promote.impl.talvitec.packages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.compose.widgets.DimensionValues
import app.compose.widgets.StickySummaryBar
import app.compose.widgets.SummaryBarMode
import app.compose.widgets.SummaryBarModel
import app.ui.theme.Dimensions
import app.ui.theme.LocalColors

@Composable
fun StickySummaryBarContent(
    packagesState: SummaryBarModel,
    onSummaryPrimaryClick: () -> Unit,
    onSummarySecondaryClick: () -> Unit,
) {
    when (packagesState.mode) {
        SummaryBarMode.STICKY -> {
            Column(
                modifier = Modifier
                    .background(LocalColors.current.surface)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The divider sits at the top of the surface-coloured column, so it separates the
                // bar from whatever is laid out above it.
                HorizontalDivider(color = LocalColors.current.divider)
                // expanded is always passed as false, so this bar is always drawn collapsed;
                // expand requests only leave through onSummarySecondaryClick. defaultMinSize sets
                // a minimum height of getSmallSize() in dp, and taller content can still grow past
                // it.
                StickySummaryBar(
                    summaryBarModel = packagesState,
                    expanded = false,
                    onContinueClick = onSummaryPrimaryClick,
                    onExpandClick = onSummarySecondaryClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .defaultMinSize(minHeight = DimensionValues.getSmallSize().dp)
                        .padding(horizontal = Dimensions.spacingMd)
                        .testTag("stickySummaryBar")
                )
            }
        }

        else -> {
            // Every mode other than STICKY draws nothing.
            null
        }
    }
}
