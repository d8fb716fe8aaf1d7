/*
 * Lays out up to three optional sections in a column: shipping text, an unavailability notice and
 * a promotion banner. Each section is drawn only when its input is non-null, always in that order
 * and spaced by the theme's medium spacing. Text color and typography come from the composition
 * locals, so the surrounding theme decides them. The countdown is drawn only inside the promotion
 * banner, so a timer without promotionContent is never shown.
 */
package landeto.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.text.font.FontWeight

import app.ui.components.campaignBanner
import app.ui.components.CountdownTimer
import app.ui.components.ThemeColor
import app.promo.ImageSource
import app.promo.PromoContent
import app.ui.theme.CorporateTheme
import app.ui.theme.Dimensions
import app.ui.theme.LocalColors
import app.ui.theme.LocalTypography
import app.ui3.TextItem
import common.icon.Icon2
import ui.notification.Alignment2
import ui.notification.CactusNotificationText
import ui.notification.Size2
import ui.notification.Tone
import it.subito.common.ui.compose.composables.CactusSpanText

@Composable
fun LandeTo(
    htmlText: String?,
    textWithUrl: TextItem?,
    itemNotAvailableMessage: String?,
    countdownTimerProperties: CountdownTimer?,
    promotionContent: PromoContent?,
    modifier: Modifier,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(Dimensions.spacingMd),
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        // The span text is used only when both texts exist. A textWithUrl without htmlText
        // renders nothing, because both branches need htmlText.
        if (htmlText != null && textWithUrl != null) {
            CactusSpanText(
                htmlText,
                textWithUrl,
                modifier = Modifier.testTag("shippingInfoTestTag"),
                color = LocalColors.current.textColor,
                style = LocalTypography.current.body2,
            )
        } else if (htmlText != null) {
            // Both text branches share one test tag, so a UI test finds the shipping text
            // whichever branch runs.
            Text(
                text = htmlText,
                modifier = Modifier.testTag("shippingInfoTestTag"),
                color = LocalColors.current.textColor,
                style = LocalTypography.current.body2
            )
        }
        // Only null skips the notice; an empty message string still draws the negative-tone
        // notification.
        itemNotAvailableMessage?.let { message ->
            CactusNotificationText(
                text = message,
                icon = 2131231957,
                size = Size2.Medium,
                tone = Tone.Negative,
                alignment = Alignment2.Start,
                fontWeight = FontWeight.Normal,
                modifier = Modifier.testTag("unavailableMessageTestTag")
            )
        }
        promotionContent?.let {
            // The banner is composed inside CorporateTheme, unlike the sections above it.
            CorporateTheme {
                // A local asset keeps its resource id and a remote one its URL; any other
                // ImageSource case falls back to a fixed local icon.
                val icon = when (val asset = it.asset) {
                    is ImageSource.LocalImage -> Icon2.Local(asset.resId)
                    is ImageSource.RemoteImage -> Icon2.Remote(asset.url)
                    else -> Icon2.Local(2131231969)
                }
                // Title and subtitle come straight from the promotion content, while the theme
                // color is always red.
                campaignBanner(
                    title = it.title,
                    modifier = Modifier.fillMaxWidth(),
                    actionModifier = Modifier.testTag("promotionTestTag"),
                    subtitle = it.subtitle,
                    countdown = countdownTimerProperties,
                    icon = icon,
                    themeColor = ThemeColor.RED
                )
            }
        }
    }
}
