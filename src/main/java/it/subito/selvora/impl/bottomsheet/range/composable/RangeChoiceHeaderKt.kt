/*
 * Draws a centred title label for a range column, using the theme's header background, header text
 * colour and body1 style.
 */
@file:JvmName("RangeChoiceHeaderKt")

package it.subito.selvora.impl.bottomsheet.range.composable

import androidx.compose.foundation.background
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme.CactusThemeValues

@Composable
internal fun RangeChoiceHeader(
    text: String,
    modifier: Modifier
) {
    // The background is chained after the caller's modifier, so any padding the caller sets lies
    // outside the filled area.
    Text(
        modifier = modifier.background(CactusThemeValues.colors.headerBackground),
        text = text,
        color = CactusThemeValues.colors.headerText,
        textAlign = TextAlign.Center,
        style = CactusThemeValues.typography.body1
    )
}
