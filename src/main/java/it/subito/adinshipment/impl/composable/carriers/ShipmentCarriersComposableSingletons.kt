/*
 * Holds two fixed composable bodies for lazy list items on the carrier screen: a section title and
 * an informational tip about picking several carriers. As object properties they are created once,
 * so every use passes the same lambda instance.
 */
package it.subito.adinshipment.impl.composable.carriers

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import it.subito.adinshipment.impl.R
import app.ui.theme.CactusThemeValues
import it.subito.common.ui.compose.sectionSpacing
import it.subito.common.ui.compose.titleTextStyle
import ui.notification.CactusNotificationText
import ui.notification.NotificationSize
import ui.notification.Tone

object ShipmentCarriersComposableSingletons {
    /**
     * Uses the theme title color and style, with section spacing below to separate it from the
     * carrier rows.
     */
    val titleLambda: @Composable LazyItemScope.() -> Unit = {
        Text(
            color = CactusThemeValues.colors.titleText,
            modifier = Modifier.padding(bottom = sectionSpacing),
            style = titleTextStyle,
            text = stringResource(R.string.ad_shipping_options_title),
        )
    }

    /**
     * Tagged "multipleCarriersTip" so UI tests can find it; it is not dismissible, small, in the
     * informative tone and with body2 text.
     */
    val tipLambda: @Composable LazyItemScope.() -> Unit = {
        val textStyle = CactusThemeValues.typography.body2
        CactusNotificationText(
            modifier = Modifier
                .testTag("multipleCarriersTip")
                .padding(top = sectionSpacing),
            text = stringResource(R.string.ad_shipping_options_multiple_tip_text),
            iconRes = 2131231797,
            dismissible = false,
            size = NotificationSize.Small,
            tone = Tone.Informative,
            textStyle = textStyle,
        )
    }
}
