/*
 * Draws a full-width clickable row that shows a sorting-awareness notice through ActionDropdown,
 * with a title and one bold styled text in the secondary text colour and caption style.
 */
@file:JvmName("RelevanceAwarenessRowKt")

package it.subito.search.impl.orderbyselection.composable

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.theme.Dimensions
import app.ui.theme.TypographyStyles
import app.ui3.TextItem
import app.ui.theme.CactusThemeValues
import it.subito.common.ui.compose.composables.ActionDropdown
import it.subito.search.impl.R

@Composable
fun RelevanceAwarenessRow(onClick: () -> Unit, modifier: Modifier) {

    // clickable comes before padding, so taps on the horizontal padding area also trigger onClick.
    Row(
        modifier = modifier
            .clickable(onClick = onClick)
            .fillMaxWidth()
            .padding(horizontal = Dimensions.spacingMd),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // Wrapped as a single TextItem and spread into the vararg styledTexts below.
        val text = TextItem.BoldText(R.string.sort_awareness_text)

        // isClickable is passed as false; the click is wired on the enclosing Row instead.
        ActionDropdown(
            modifier = Modifier.padding(vertical = Dimensions.spacingLg),
            color = CactusThemeValues.colors.textSecondary,
            isClickable = false,
            text = R.string.sort_awareness_title,
            styledTexts = *arrayOf(text),
            textStyle = TypographyStyles.captionStyle
        )
    }
}
