/*
 * Draws the closing part of the return-registration form: a full-width body text, then a warning
 * message set inside a rounded box filled with the surface color. Both texts come from string
 * resources and take their typography and colors from the Cactus theme, and both have ellipsis
 * overflow set.
 */
package it.subito.transactions.impl.actions.buyerreturn.composables.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions
import it.subito.transactions.impl.R

/**
 * Takes no parameters and keeps no state, so every call shows the same two string resources.
 */
@Composable
internal fun FormFooter() {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The large padding above and below separates this text from whatever comes before it and
        // from the warning box under it.
        Text(
            text = stringResource(R.string.register_return_form_form_bottom_text),
            modifier =
                Modifier.fillMaxWidth()
                    .padding(top = Dimensions.spacingLg, bottom = Dimensions.spacingLg),
            style = CactusThemeValues.typography.body1,
            color = CactusThemeValues.colors.textBody,
            fontWeight = FontWeight.Normal,
            overflow = TextOverflow.Ellipsis
        )
        // The rounded background belongs to the box, not the text, so the surface color spans the
        // full width whatever the warning's length.
        Box(
            modifier =
                Modifier.background(
                        color = CactusThemeValues.colors.surface,
                        shape = RoundedCornerShape(Dimensions.cornerMd)
                    )
                    .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // The padding sits inside the box, so the surface color shows around the warning by
            // the medium spacing on every side.
            Text(
                modifier = Modifier.padding(Dimensions.spacingMd),
                text = stringResource(R.string.register_return_form_warning_text),
                style = CactusThemeValues.typography.body2,
                color = CactusThemeValues.colors.textSecondary,
                fontWeight = FontWeight.Normal,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}
