/*
 * Draws a summary bar from a SummaryBarModel: a divider, then a right-aligned row with a label and
 * an animated total, then a full-width button that calls onContinueClick. Only the caller's
 * modifier gets the theme background; inner elements start from a fresh Modifier. Button text,
 * enabled state and total come straight from the model, and mode is not read.
 */
package app.compose.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions
import it.subito.common.ui.compose.composables.AnimatedCounterText
import it.subito.common.ui.compose.composables.ComponentSize
import it.subito.common.ui.compose.composables.cactusButton

object SummaryBottomBar {
    @Composable
    fun Content(
        summaryBarModel: SummaryBarModel,
        onContinueClick: () -> Unit,
        modifier: Modifier
    ) {
        // spacedBy puts spacingMd between each pair of children, including before the trailing
        // Spacer.
        Column(
            modifier = modifier.background(CactusThemeValues.colors.backgroundColor),
            verticalArrangement = Arrangement.spacedBy(Dimensions.spacingMd),
            horizontalAlignment = Alignment.Start,
        ) {

            HorizontalDivider(color = CactusThemeValues.colors.dividerColor)

            // Modifier.align in the column scope moves this row to the end edge, overriding the
            // column's Start alignment.
            Row(
                modifier = Modifier.align(Alignment.End),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The string is formatted with an empty argument, so its placeholder adds no text;
                // the amount comes from the counter beside it.
                Text(
                    text = stringResource(R.string.dynamic_forms_btn_addfeatures, ""),
                    color = CactusThemeValues.colors.textColor,
                    style = CactusThemeValues.typography.body1
                )

                // End padding keeps the total spacingMd away from the right edge.
                AnimatedCounterText(
                    text = summaryBarModel.totalText,
                    modifier = Modifier
                        .padding(end = Dimensions.spacingMd)
                        .testTag("totalPrice"),
                    color = CactusThemeValues.colors.textColor,
                    fontWeight = FontWeight.SemiBold,
                    style = CactusThemeValues.typography.body1,
                )
            }

            // Padding comes before fillMaxWidth, so the button fills the width left after
            // spacingMd on each side.
            cactusButton(
                modifier = Modifier
                    .padding(horizontal = Dimensions.spacingMd)
                    .fillMaxWidth()
                    .testTag("continueButton"),
                text = summaryBarModel.buttonText,
                size = ComponentSize.Large,
                enabled = summaryBarModel.buttonEnabled,
                onClick = onContinueClick
            )

            // This Spacer has no size, but as a child it makes spacedBy add one more spacingMd gap
            // under the button.
            Spacer(modifier = Modifier)
        }
    }
}
