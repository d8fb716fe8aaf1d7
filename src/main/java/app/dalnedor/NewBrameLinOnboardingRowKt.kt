/*
 * Draws one onboarding entry: a themed icon on the left and, beside it, a semibold title stacked
 * over body text. The caller supplies the painter, both strings and the modifier, which goes on
 * the outer row, so placement and size come from outside.
 */
package app.dalnedor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions

/**
 * The modifier has no default, so every call site must pass one.
 */
@Composable
fun NewBrameLinOnboardingRow(
    image: Painter,
    title: String,
    body: String,
    modifier: Modifier,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(Dimensions.spacingMd),
        verticalAlignment = Alignment.Top,
        modifier = modifier,
    ) {
        // Tinted with the theme's primary icon color and given a null content description, so
        // accessibility services read only the two texts.
        Icon(
            painter = image,
            contentDescription = null,
            modifier = Modifier
                .testTag("itemIcon")
                .size(Dimensions.iconMd),
            tint = CactusThemeValues.colors.iconPrimary,
        )
        // Weight 1 gives the text column all the width left after the icon and spacing, so long
        // strings wrap instead of widening the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(Dimensions.spacingXs2),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                color = CactusThemeValues.colors.textPrimary,
                style = CactusThemeValues.typography.body1,
                fontWeight = FontWeight.SemiBold,
            )
            Text(
                text = body,
                color = CactusThemeValues.colors.textPrimary,
                style = CactusThemeValues.typography.body2,
            )
        }
    }
}
