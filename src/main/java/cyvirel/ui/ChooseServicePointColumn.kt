/*
 * Shows an optional selected service point above a full-width outline button for choosing or
 * changing it. When a point is given, a divider and its ServicePointColumn come first. The button
 * label depends only on whether the point is null, and the click is passed straight to the
 * caller's callback.
 */
package cyvirel.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.ui.theme.ThemeProvider
import it.subito.common.ui.compose.composables.ButtonVariant
import it.subito.common.ui.compose.composables.ComponentSize
import it.subito.common.ui.compose.composables.cactusButton
import it.subito.transactions.api.common.domain.ServicePoint

@Composable
fun ChooseServicePointColumn(
    point: ServicePoint?,
    onButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(ThemeProvider.Dimensions.spacingSm),
        horizontalAlignment = Alignment.Start,
    ) {
        // A null point means nothing is selected yet, so only the button is drawn and no divider
        // appears above it.
        if (point != null) {
            HorizontalDivider(
                color = ThemeProvider.Colors.dividerColor,
            )
            ServicePointColumn(servicePoint = point)
        }

        // The button is drawn in both states, so UI tests can always find it by its test tag.
        cactusButton(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("servicePointButton"),
            text =
                if (point == null) {
                    stringResource(id = R.string.choose_shipping_point)
                } else {
                    stringResource(R.string.change_shipping_point)
                },
            size = ComponentSize.Small,
            variant = ButtonVariant.Outline,
            onClick = onButtonClick,
        )
    }
}
