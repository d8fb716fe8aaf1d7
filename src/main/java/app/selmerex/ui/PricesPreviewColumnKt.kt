/*
 * Renders a bordered card that previews purchase prices, built only from its parameters with no
 * state of its own. PricesPreviewColumn draws the card, then a title that appears only when
 * enabled is false, then a subtitle with a clickable info icon that forwards taps to
 * onInfoIconClick. When pricesData is present, the loading flag picks the layout. The full layout
 * has highlighted item rows and an info bubble. The light layout lists every item, then a divider
 * and the total. Most nodes carry a testTag so UI tests can find each variant.
 */
package app.selmerex.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import cyvirel.ui.TitleText
import it.subito.common.ui.compose.composables.TextWithItems
import it.subito.transactions.api.common.payment.PricesData
import it.subito.transactions.api.common.payment.PurchaseItem
import pricing.formatPrice
import app.ui3.TextItem
import app.ui.theme.CactusTheme
import app.ui.theme.Dimensions

/**
 * The caller's modifier applies only to the outer column, while the inner card always fills its
 * width. When pricesData is null, the card holds just the title and subtitle.
 */
@Composable
fun PricesPreviewColumn(
    onInfoIconClick: () -> Unit,
    enabled: Boolean,
    loading: Boolean,
    pricesData: PricesData?,
    count: Int?,
    modifier: Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Border and background share one RoundedCornerShape, so the fill matches the outline.
        // Padding comes after both, so the content is inset by spacingMd inside the border instead
        // of the border being inset.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    width = Dimensions.spacingXs3Half,
                    color = CactusTheme.colors.border,
                    shape = RoundedCornerShape(Dimensions.cornerLg)
                )
                .background(
                    color = CactusTheme.colors.surface,
                    shape = RoundedCornerShape(Dimensions.cornerLg)
                )
                .padding(Dimensions.spacingMd),
            verticalArrangement = Arrangement.spacedBy(Dimensions.spacingSm),
            horizontalAlignment = Alignment.Start
        ) {
            Title(enabled)
            // The loading flag is passed as Subtitle's enabled parameter, so the subtitle variant
            // follows loading, not enabled.
            Subtitle(onInfoIconClick, loading)

            // Full layout shows the detailed prices plus the info bubble, light layout shows the item list and total
            pricesData?.let {
                // For example, loading = true with count = 5 gives the item row, a second row with
                // amount 5 and the bubble. loading = false with the same data gives the item list
                // and total instead.
                if (loading) {
                    FullShippingPrices(it, count, enabled)
                    FullShippingInfoBubble()
                } else {
                    LightShippingPrices(it, count, enabled)
                }
            }
        }
    }
}

@Composable
@Suppress("LongMethod")
private fun Title(enabled: Boolean) {
    // The title is only shown when not enabled
    if (!enabled) {
        Text(
            text = stringResource(R.string.prices_preview_title),
            color = CactusTheme.colors.textPrimary,
            fontWeight = FontWeight.SemiBold,
            style = CactusTheme.typography.h6,
            modifier = Modifier
                .fillMaxWidth()
                .testTag("pricesTitleTestTag")
        )
    }
}

@Composable
@Suppress("LongMethod")
private fun Subtitle(
    onClick: () -> Unit,
    enabled: Boolean
) {
    // The text and icon are centred vertically and spaced by spacingXs, so the icon lines up with
    // one-line text.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(Dimensions.spacingXs)
    ) {
        // When true, the subtitle uses TextWithItems with one bold item. When false, it shows the
        // plain TitleText.
        if (enabled) {
            TextWithItems(
                text = stringResource(R.string.prices_preview_subtitle_full),
                items = arrayOf(
                    TextItem.BoldText(
                        0,
                        text = stringResource(R.string.prices_preview_subtitle_full_free)
                    )
                ),
                color = CactusTheme.colors.textPrimary,
                textAlign = TextAlign.Start,
                style = CactusTheme.typography.body1,
                modifier = Modifier
                    .testTag("pricesSubtitleFullTestTag")
            )
        } else {
            TitleText(
                text = stringResource(R.string.prices_preview_subtitle_light),
                modifier = Modifier
                    .testTag("pricesSubtitleLightTestTag")
            )
        }

        // Only this icon is clickable in the card, and its click goes straight to the caller's
        // callback. The content description gives the icon an accessible label.
        Icon(
            contentDescription = stringResource(id = R.string.prices_preview_tooltip_cd),
            painter = painterResource(id = R.drawable.ic_info_24),
            modifier = Modifier
                .clickable(onClick = onClick)
                .testTag("pricesSubtitleIconTestTag"),
            tint = CactusTheme.colors.icon
        )
    }
}

@Composable
@Suppress("LongMethod")
private fun LightShippingPrices(
    pricesData: PricesData,
    count: Int?,
    enabled: Boolean
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("pricesLightTestTag"),
        verticalArrangement = Arrangement.spacedBy(Dimensions.spacingSm),
        horizontalAlignment = Alignment.Start
    ) {
        // One row per entry, in list order. The count is forwarded only to rows whose isAd is
        // true, and every other row gets null. For example, items [ad, fee] with count 3 give the
        // ad row count 3 and the fee row null. An empty list leaves only the divider and total
        // row.
        pricesData.itemsList.forEach {
            PricesPreviewItemRow(
                enabled = enabled,
                highlighted = false,
                item = it,
                count = if (it.isAd) count else null
            )
        }

        HorizontalDivider(
            color = CactusTheme.colors.divider
        )

        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) gives the label all the width left over, which pushes the total to the
            // end of the row.
            Text(
                text = stringResource(R.string.prices_preview_pay_now),
                modifier = Modifier.weight(1f),
                color = CactusTheme.colors.textPrimary,
                fontWeight = FontWeight.Normal,
                style = CactusTheme.typography.body1
            )

            // The total is formatted by formatPrice, with "GRATIS" passed as its free argument, in
            // success colour and the larger h5 style.
            Text(
                text = pricesData.total.formatPrice(free = "GRATIS"),
                color = CactusTheme.colors.success,
                fontWeight = FontWeight.SemiBold,
                style = CactusTheme.typography.h5
            )
        }
    }
}

@Composable
@Suppress("LongMethod")
private fun FullShippingPrices(
    pricesData: PricesData,
    count: Int?,
    enabled: Boolean
) {
    // A single highlighted row for pricesData.item. Unlike the light layout, no count is passed to
    // it.
    PricesPreviewItemRow(
        enabled = enabled,
        highlighted = true,
        item = pricesData.item,
        modifier = Modifier.testTag("pricesFullItemTestTag")
    )

    // Extra row with the original price, only when one is given
    count?.let {
        // Runs only when count is non-null. It builds a PurchaseItem keyed "original_price" whose
        // amount is count itself, with no note, icon or description, and isAd set to false.
        PricesPreviewItemRow(
            enabled = enabled,
            highlighted = true,
            item = PurchaseItem(
                key = "original_price",
                label = stringResource(R.string.prices_preview_original_price),
                note = null,
                amount = count,
                icon = null,
                description = null,
                isAd = false
            ),
            modifier = Modifier.testTag("pricesFullOriginalTestTag")
        )
    }
}

@Composable
@Suppress("LongMethod")
private fun FullShippingInfoBubble() {
    // The bubble sits inside the card with the background colour and the smaller cornerMd radius,
    // and it has no border.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = CactusTheme.colors.background,
                shape = RoundedCornerShape(Dimensions.cornerMd)
            )
            .padding(Dimensions.spacingMd)
            .testTag("pricesFullInfoBubbleTestTag"),
        verticalArrangement = Arrangement.spacedBy(Dimensions.spacingSm),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.prices_preview_full_info_bubble_title),
            color = CactusTheme.colors.textPrimary,
            fontWeight = FontWeight.SemiBold,
            style = CactusTheme.typography.body1,
            modifier = Modifier
                .testTag("pricesFullInfoBubbleTitleTestTag")
        )

        Text(
            text = stringResource(R.string.prices_preview_full_info_bubble_subtitle),
            color = CactusTheme.colors.textPrimary,
            fontWeight = FontWeight.Normal,
            style = CactusTheme.typography.caption,
            modifier = Modifier
                .testTag("pricesFullInfoBubbleSubtitleTestTag")
        )
    }
}
