/*
 * Draws a radio-button row for one sort option, with a single line of body text beside the radio
 * control. The text overload does the layout. The resource overload turns a string resource into
 * text and delegates, so both render the same.
 */
package it.subito.search.impl.orderbyselection.composable

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.ui.controls.CactusRadioButtonRowLayout
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions.spacingLg
import app.ui.theme.Dimensions.spacingMd

@Composable
fun OrderBySelectionItemRow(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The text has weight 1f and one ellipsized line, so long labels get cut rather than wrapping
    // or pushing the radio control aside.
    CactusRadioButtonRowLayout(
        content = {
            Text(
                text,
                modifier = Modifier
                    .padding(vertical = spacingLg)
                    .align(Alignment.CenterVertically)
                    .weight(1f),
                color = CactusThemeValues.colors.textColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = CactusThemeValues.typography.body1
            )
        },
        onClick = onClick,
        selected = selected,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = spacingMd)
    )
}

@Composable
fun OrderBySelectionItemRow(
    @StringRes titleRes: Int,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The string is resolved during composition through stringResource, so it follows the current
    // configuration's locale.
    OrderBySelectionItemRow(stringResource(titleRes), selected, onClick, modifier)
}
