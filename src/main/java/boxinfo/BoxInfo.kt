/*
 * Renders a full-width, bordered column of optional info rows, followed by an optional
 * discover-more link. Each part appears only when its nullable input is non-null, so an all-null
 * call draws just the empty outlined box. The order is fixed: shipping, brameLin, payment methods,
 * then the link. The payment row embeds BoxInfoPaymentMethods and passes showPayPal through to it.
 * Each part carries a test tag so UI tests can find it.
 */
package boxinfo

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.theme.Dimensions
import app.ui.theme.LocalColors
import app.ui.theme.TypographyStyles
import app.ui3.TextItem
import it.subito.common.ui.compose.composables.ActionDropdown

@Composable
fun BoxInfo(
    modifier: Modifier,
    shippingInfo: String?,
    shippingInfoText: TextItem?,
    brameLin: String?,
    paymentMethodsTitle: String?,
    showPayPal: Boolean,
    onDiscoverMore: (() -> Unit)?
) {
    // The caller's modifier comes first in the chain, so any size or padding it adds wraps outside
    // the border. The padding comes after border, so it insets the content inside the outline.
    Column(
        modifier = modifier
            .testTag("box")
            .fillMaxWidth()
            .border(
                width = Dimensions.hairlineWidth,
                color = LocalColors.current.border,
                shape = RoundedCornerShape(Dimensions.cornerLg),
            )
            .padding(
                horizontal = Dimensions.spacingMd,
                vertical = Dimensions.spacingSm
            ),
        verticalArrangement = Arrangement.spacedBy(Dimensions.spacingSm),
        horizontalAlignment = Alignment.Start,
    ) {
        // shippingInfoText is used only here, so a text passed without a shippingInfo title is
        // never shown.
        if (shippingInfo != null) {
            Content(
                title = shippingInfo,
                modifier = Modifier.testTag("shippingInfoRow"),
                text = shippingInfoText,
                painter = painterResource(id = R.drawable.delivery)
            )
        }

        // This row takes no extra text or content, only a title and an icon.
        if (brameLin != null) {
            Content(
                title = brameLin,
                modifier = Modifier.testTag("brameLinRow"),
                painter = painterResource(id = R.drawable.extra_protective)
            )
        }

        // showPayPal matters only when this row is drawn, because it reaches BoxInfoPaymentMethods
        // through this content lambda alone.
        if (paymentMethodsTitle != null) {
            Content(
                title =  paymentMethodsTitle,
                modifier = Modifier.testTag("paymentMethodsRow"),
                painter = painterResource(id = R.drawable.payment_methods),
                content = { BoxInfoPaymentMethods(showPayPal = showPayPal) }
            )
        }

        // The same string resource serves as the dropdown text and as the single link item. The
        // spread operator passes that one LinkText to the vararg, and onDiscoverMore becomes the
        // link's action.
        if (onDiscoverMore != null) {
            ActionDropdown(
                text = R.string.boxinfo_discover_more,
                styledTexts = *arrayOf(
                    TextItem.LinkText(
                        textResId = R.string.boxinfo_discover_more,
                        isTextUnderlined = false,
                        isBold = true,
                        linkAction = onDiscoverMore
                    )
                ),
                modifier = Modifier.testTag("discoverMore"),
                textStyle = TypographyStyles.captionBoldStyle,
            )
        }
    }
}
