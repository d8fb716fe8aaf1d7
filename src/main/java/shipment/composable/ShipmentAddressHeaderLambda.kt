/*
 * Draws a header row on the theme background that holds a full-width action button and, when
 * showIcon is false, an outlined icon button in front of it. Each button does nothing on click but
 * forward it to its own callback.
 */
package shipment.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.theme.Dimensions
import app.ui.theme.LocalColors
import it.subito.common.ui.compose.composables.ButtonVariant
import it.subito.common.ui.compose.composables.ComponentSize
import it.subito.common.ui.compose.composables.IconSlot
import it.subito.common.ui.compose.composables.cactusButton

internal class ShipmentAddressHeaderLambda(
    val onIconClick: () -> Unit,
    val onActionClick: () -> Unit,
    val showIcon: Boolean
) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier.background(LocalColors.current.background),
            horizontalArrangement = Arrangement.spacedBy(Dimensions.spacingLgHalf),
        ) {
            // The back button shows only when showIcon is false.
            if (!showIcon) {
                // Large outlined button with only a leading icon and no text, placed first in the
                // row.
                cactusButton(
                    size = ComponentSize.Large,
                    variant = ButtonVariant.Outline,
                    icon = IconSlot.Start(2131231782),
                    onClick = onIconClick,
                )
            }
            // Measured after the icon button, so fillMaxWidth takes only the width left in the
            // row; without the icon it spans the whole row.
            cactusButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(2132019655),
                size = ComponentSize.Large,
                onClick = onActionClick,
            )
        }
    }
}
