/*
 * Shows the eco shipping marker: a sustainability icon next to a badge, both in the theme accent
 * color, on one vertically centered row.
 */
package cyvirel.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.style.Badge
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions

@Composable
internal fun SustainableOptionRow(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(Dimensions.spacingXs)
    ) {
        // The icon's accessibility label is the same eco string that the badge displays.
        Icon(
            painter = painterResource(id = R.drawable.ic_sustainability_on),
            contentDescription = stringResource(
                id = R.string.buyer_payment_shipping_method_eco
            ),
            tint = CactusThemeValues.colors.accent
        )
        // Accent text on the plain surface color ties the badge to the icon tint without a filled
        // accent background.
        Badge(
            text = stringResource(id = R.string.buyer_payment_shipping_method_eco),
            contentColor = CactusThemeValues.colors.accent,
            backgroundColor = CactusThemeValues.colors.surface
        )
    }
}
