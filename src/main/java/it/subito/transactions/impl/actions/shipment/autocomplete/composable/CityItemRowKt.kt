/*
 * Draws one city result as a radio-button row showing the town and then the province, with the
 * radio mark reflecting the selected flag. Clicks are forwarded unchanged to the caller's
 * callback.
 */
@file:JvmName("CityItemRowKt")

package it.subito.transactions.impl.actions.shipment.autocomplete.composable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import app.ui.controls.CactusRadioButtonRowLayout
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions

@Composable
fun CityItemRow(
    town: String,
    province: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, and full width plus medium horizontal padding are
    // appended after it, so any padding the caller sets is applied outside this padding.
    CactusRadioButtonRowLayout(
        content = {
            Row(
                modifier = Modifier
                    .padding(
                        vertical = Dimensions.spacingLg
                    )
                    .align(alignment = Alignment.CenterVertically)
                    .weight(weight = 1f),
                horizontalArrangement = Arrangement.spacedBy(space = Dimensions.spacingXs2),
                verticalAlignment = Alignment.Top,
            ) {
                // Both texts stay on one line and are cut with an ellipsis; the town uses the
                // primary text color and the province the secondary one.
                Text(
                    text = town,
                    color = CactusThemeValues.colors.primaryTextColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = CactusThemeValues.typography.body1
                )
                Text(
                    text = province,
                    color = CactusThemeValues.colors.secondaryTextColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = CactusThemeValues.typography.body1
                )
            }
        },
        onClick = onClick,
        selected = selected,
        modifier = modifier
            .fillMaxWidth()
            .padding(
                horizontal = Dimensions.spacingMd
            )
    )
}
