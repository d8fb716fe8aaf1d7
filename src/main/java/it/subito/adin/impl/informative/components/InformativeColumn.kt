/*
 * Shows one titled paragraph: a title in the theme's subtitle1 style stacked above a description
 * in body1, both in the primary text colour and left-aligned. The caller's modifier is applied
 * only to the outer column, so size and padding come from the caller.
 */
package it.subito.adin.impl.informative.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.theme.Dimensions
import app.ui.theme.LocalColors
import app.ui.theme.LocalTypography

@Composable
internal fun InformativeColumn(
    title: String,
    description: String,
    modifier: Modifier = Modifier,
) {
    // The spacedBy arrangement adds the extra-small spacing only between the two texts, not above
    // the title or below the description.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Dimensions.spacingXs),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            color = LocalColors.current.textPrimary,
            style = LocalTypography.current.subtitle1,
        )

        Text(
            text = description,
            color = LocalColors.current.textPrimary,
            style = LocalTypography.current.body1,
        )
    }
}
