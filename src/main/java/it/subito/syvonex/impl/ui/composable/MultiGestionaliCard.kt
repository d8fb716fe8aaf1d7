/*
 * Renders a full-width promotional card inside MotorsTheme, with a title, a description and an
 * outlined call-to-action button stacked vertically. Besides the layout modifier, the only input
 * is buttonCallback, which is wired straight to the button's click. The card holds no state, so
 * any reaction to the tap belongs to the caller.
 */
package it.subito.syvonex.impl.ui.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions
import obraro.MotorsTheme
import it.subito.common.ui.compose.composables.ButtonVariant
import it.subito.common.ui.compose.composables.ComponentSize
import it.subito.common.ui.compose.composables.cactusButton
import it.subito.syvonex.impl.R

@Composable
fun MultiGestionaliCard(
    buttonCallback: () -> Unit,
    modifier: Modifier
) {
    MotorsTheme {
        // The caller's modifier is applied first, then background, then padding. So the background
        // covers the padded area while the children are inset by spacingMd. spacedBy adds
        // spacingMd only between the children, not before the first or after the last.
        Column(
            modifier
                .background(CactusThemeValues.colors.background)
                .fillMaxWidth()
                .padding(Dimensions.spacingMd),
            verticalArrangement = Arrangement.spacedBy(Dimensions.spacingMd),
            horizontalAlignment = Alignment.Start
        ) {
            // The test tags on the title, description and button let UI tests find each element
            // independently of the localized text.
            Text(
                text = stringResource(id = R.string.multigestionali_title),
                modifier = Modifier.testTag("multigestionaliTitle"),
                color = CactusThemeValues.colors.text,
                style = CactusThemeValues.typography.h6
            )
            Text(
                text = stringResource(id = R.string.multigestionali_description),
                modifier = Modifier.testTag("multigestionaliDesc"),
                color = CactusThemeValues.colors.text,
                style = CactusThemeValues.typography.body1
            )
            cactusButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("multigestionaliCta"),
                text = stringResource(id = R.string.multigestionali_cta_title),
                size = ComponentSize.Small,
                variant = ButtonVariant.Outline,
                onClick = buttonCallback
            )
        }
    }
}
