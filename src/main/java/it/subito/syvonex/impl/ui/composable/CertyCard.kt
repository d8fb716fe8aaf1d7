/*
 * Renders a themed card that stacks a title, a description and a full-width outline button on the
 * surface colour. The button's click goes straight to the caller's buttonCallback. Each element
 * carries a test tag so UI tests can find it.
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
import it.subito.common.ui.compose.composables.ButtonVariant
import it.subito.common.ui.compose.composables.cactusButton
import it.subito.common.ui.compose.composables.ComponentSize
import it.subito.syvonex.impl.R
import app.ui.theme.CactusTheme

/**
 * The caller's modifier comes first in the chain, so any padding it adds lies outside the card's
 * background and inner padding.
 */
@Composable
fun CertyCard(
    buttonCallback: () -> Unit,
    modifier: Modifier
) {
    // The colours and typography read from CactusThemeValues below are read inside this
    // CactusTheme.
    CactusTheme {
        // Background is applied before padding, so the surface colour also fills the padded area.
        // spacedBy adds spacingMd only between children, not before the first or after the last.
        Column(
            modifier = modifier
                .background(color = CactusThemeValues.colors.surface)
                .fillMaxWidth()
                .padding(all = Dimensions.spacingMd),
            verticalArrangement = Arrangement.spacedBy(space = Dimensions.spacingMd),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.securesub_cert_title),
                modifier = Modifier.testTag("certyTitle"),
                color = CactusThemeValues.colors.textPrimary,
                style = CactusThemeValues.typography.h6,
            )
            Text(
                text = stringResource(R.string.securesub_cert_desc),
                modifier = Modifier.testTag("certyDesc"),
                color = CactusThemeValues.colors.textPrimary,
                style = CactusThemeValues.typography.body1,
            )

            // The button keeps no state of its own, and every click calls buttonCallback
            // unchanged.
            cactusButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("certyCta"),
                text = stringResource(R.string.securesub_cert_cta),
                size = ComponentSize.Small,
                variant = ButtonVariant.Outline,
                onClick = buttonCallback
            )
        }
    }
}
