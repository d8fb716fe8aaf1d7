/*
 * Renders one centered counter line for the picker's bottom bar. It formats the selected and total
 * counts through a string resource and takes its text style and color from the shared theme.
 */
package app.imagepicker

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme.CactusThemeValues

/**
 * Displays the "[selectedItems] of [totalItems]" counter, centered across the full width
 * of the bottom bar.
 */
@Composable
fun RowScope.ImagePickerBottomBarText(
    modifier: Modifier,
    selectedItems: Int,
    totalItems: Int,
) {
    // Both counts are passed to the resource in order, so the first placeholder gets
    // selectedItems; for example, 3 and 10 fill it as 3, then 10.
    Text(
        text = stringResource(
            R.string.number_of_items_of_items,
            selectedItems,
            totalItems
        ),
        modifier = modifier.fillMaxWidth(),
        textAlign = TextAlign.Center,
        style = CactusThemeValues.typography.subtitle1,
        color = CactusThemeValues.colors.textColor
    )
}
