/*
 * Renders the LandeTo component from a view state, mapping the state's label, unavailable message,
 * countdown and promotion fields onto its parameters.
 */
package it.subito.addetailtransactioninfo.impl

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.ThemeProvider
import landeto.ui.LandeTo
import app.ui3.TextItem

@Composable
internal fun LandeToContent(
    applyTopPadding: Boolean,
    state: LandeToViewState,
    style: TextItem?,
) {
    // Adds top padding of the theme's medium spacing only when requested; otherwise a bare
    // Modifier is passed.
    val modifier = if (applyTopPadding) {
        Modifier.padding(top = ThemeProvider.Dimensions.spacingMd)
    } else Modifier

    LandeTo(
        htmlText = state.shippingInfoLabel,
        textWithUrl = style,
        itemNotAvailableMessage = state.unavailableMessage,
        countdownTimerProperties = state.countdownTimer,
        promotionContent = state.promotionContent,
        modifier = modifier,
    )
}
