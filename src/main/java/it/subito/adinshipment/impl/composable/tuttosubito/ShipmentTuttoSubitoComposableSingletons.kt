/*
 * Holds two composable lambdas created once and reused: a recommended badge and the notification
 * item shown at the bottom of the carriers list. The notification text is one localized string in
 * which two other localized substrings are made bold.
 */
package it.subito.adinshipment.impl.composable.tuttosubito

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import app.style.Badge
import it.subito.adinshipment.impl.R
import ui.notification.CactusNotification
import ui.notification.Size2
import ui.notification.Tone
import app.ui.theme.Dimensions
import app.ui.theme.LocalColors
import app.ui.theme.LocalTypography

internal object ShipmentTuttoSubitoComposableSingletons {
    /**
     * Badge padded below and aligned to the top start, coloured from the current theme's primary
     * and secondary colours; the test tag lets UI tests find it.
     */
    val recommendedBadgeLambda: @Composable () -> Unit = {
        Box(
            modifier =
                Modifier
                    .testTag("recommendedBadge")
                    .padding(bottom = Dimensions.spacingXs2),
            contentAlignment = Alignment.TopStart
        ) {
            Badge(
                text = stringResource(R.string.adin_shipment_screen_recommended_badge),
                primaryColor = LocalColors.current.primary,
                secondaryColor = LocalColors.current.secondary
            )
        }
    }

    /**
     * The trailing list item that CarriersLazyColumnBuilder adds after the carrier rows: a
     * notice-tone, small, borderless notification with a package warning icon and body2 text.
     */
    val itemLambda: @Composable LazyItemScope.() -> Unit = {
        val typography = LocalTypography.current
        val annotatedString = buildAnnotatedString {
            val notificationTextText = stringResource(R.string.adin_shipment_screen_tutto_black_friday_notification)
            append(notificationTextText)
            listOf(
                stringResource(R.string.adin_shipment_screen_tutto_black_friday_notification_bold_1),
                stringResource(R.string.adin_shipment_screen_tutto_black_friday_notification_bold_2)
            )
                .forEach {
                    // Each bold substring is found by its first occurrence in the full text, and
                    // the bold span runs from there for the substring's length; with text "Ship by
                    // Friday" and substring "Friday", index is 8 and the span covers 8 to 14.
                    val index = notificationTextText.indexOf(it)
                    addStyle(
                        style = SpanStyle(
                            fontWeight = FontWeight.Bold
                        ),
                        start = index,
                        end = index + it.length
                    )
                }
        }
        CactusNotification(
            text = annotatedString,
            modifier = Modifier.testTag("packageNotification"),
            drawableIdRes = R.drawable.ic_package_warning_notice,
            tone = Tone.Notice,
            size = Size2.Small,
            textStyle = typography.body2,
            borderEnabled = false
        )
    }
}
