/*
 * Renders one tappable entry of a range choice list as centred text, with colour and weight set by
 * the selected flag. The any-choice variant reuses the same entry with a fixed localized label.
 */
@file:JvmName("RangeChoiceItemKt")

package it.subito.selvora.impl.bottomsheet.range.composable

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.ui.theme.Dimensions
import app.ui.theme.CactusThemeValues
import it.subito.selvora.impl.R

/**
 * The click handler is empty, so tapping this entry does nothing; only the selected flag changes
 * how it looks.
 */
@Composable
internal fun AnySelectionRangeChoiceItem(
    selected: Boolean,
    modifier: Modifier
) {
    FilterSelectionRangeChoiceItem(
        modifier = modifier,
        text = stringResource(id = R.string.selvora_general_any_choice),
        onClick = {},
        selected = selected
    )
}

@Composable
internal fun FilterSelectionRangeChoiceItem(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier
) {
    // Selected entries use the selected text colour and SemiBold weight; all others use the
    // unselected colour and Normal weight.
    val color = when {
        selected -> CactusThemeValues.colors.selectedText
        else -> CactusThemeValues.colors.unselectedText
    }
    val fontWeight = when {
        selected -> FontWeight.SemiBold
        else -> FontWeight.Normal
    }
    // Clip comes before clickable so the press ripple stays inside the rounded corners.
    // wrapContentHeight centres the text vertically when the entry is taller than the text, and
    // long text ends with an ellipsis.
    Text(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(Dimensions.cornerMd))
            .clickable(onClick = onClick)
            .wrapContentHeight(Alignment.CenterVertically),
        text = text,
        color = color,
        fontWeight = fontWeight,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        style = CactusThemeValues.typography.body1
    )
}
