/*
 * Renders one purchase item as a label/price line, with an optional secondary caption line beneath
 * it. The enabled and selected flags, together with the item's isAd and type, decide the price's
 * colour, style and weight and whether the caption line appears at all. itemWeight picks the price
 * weight, and captionLabel picks the caption text from string resources.
 */
package app.selmerex.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.material3.Text
import app.text.PriceFormatter
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions
import it.subito.transactions.api.common.payment.PurchaseItem

/**
 * The enabled and selected flags only change styling and the caption row's visibility; nothing
 * here handles clicks. count is used only for "ad" items, where null hides that item's caption
 * row.
 */
@Composable
fun PricesPreviewItemRow(
    enabled: Boolean,
    selected: Boolean,
    item: PurchaseItem,
    modifier: Modifier = Modifier,
    count: Int? = null
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Dimensions.spacingXs2),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = item.label,
                modifier = Modifier.weight(1f),
                color = CactusThemeValues.colors.textPrimary,
                fontWeight = FontWeight.Normal,
                style = CactusThemeValues.typography.body1,
            )

            // formatPrice receives a fallback label for amounts it cannot show as a price. The
            // accent colour and h5 style apply only when isAd and selected are both true; any
            // other combination uses textPrimary and body1.
            Text(
                text = PriceFormatter.formatPrice(
                    price = item.amount,
                    priceNotAvailableLabel = "GRATIS"
                ),
                color = if (item.isAd && selected) {
                    CactusThemeValues.colors.accent
                } else {
                    CactusThemeValues.colors.textPrimary
                },
                fontWeight = item.itemWeight(
                    enabled = enabled,
                    selected = selected
                ),
                style = if (item.isAd && selected) {
                    CactusThemeValues.typography.h5
                } else {
                    CactusThemeValues.typography.body1
                }
            )
        }
        // For example, with selected false, type "ad" and count null, the caption is hidden, while
        // type "light_shipping" shows it whatever count is. With selected true, no caption ever
        // appears.
        val showCaptionRow = !selected && (
                (item.type == "ad" && count != null) ||
                        item.type == "light_shipping"
                )
        if (showCaptionRow) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = item.captionLabel(),
                    modifier = Modifier.weight(1f),
                    color = CactusThemeValues.colors.textSecondary,
                    fontWeight = FontWeight.Normal,
                    style = CactusThemeValues.typography.caption,
                )

                // Only "ad" items with a count show the count, run through formatPrice;
                // "light_shipping" items get an empty right-hand text. Here weight is Normal when
                // enabled and SemiBold when disabled, independent of itemWeight.
                Text(
                    text = if (item.type == "ad" && count != null) {
                        PriceFormatter.formatPrice(
                            price = count,
                            priceNotAvailableLabel = "GRATIS"
                        )
                    } else {
                        ""
                    },
                    color = CactusThemeValues.colors.textSecondary,
                    fontWeight = if (enabled) {
                        FontWeight.Normal
                    } else {
                        FontWeight.SemiBold
                    },
                    style = CactusThemeValues.typography.caption
                )
            }
        }
    }
}

// Highlights the price of the row that matters for the current enabled/selected combination.
private fun PurchaseItem.itemWeight(enabled: Boolean, selected: Boolean): FontWeight =
    when {
        (type == "ad" && (!enabled || selected)) || type == "original_price" && (!enabled && selected)
                || type == "light_shipping" && (!enabled && !selected) -> {
            // Since && binds tighter than ||, the three clauses are independent. "ad" is bold
            // unless enabled and unselected. "original_price" is bold only when disabled and
            // selected. "light_shipping" is bold only when disabled and unselected. Every other
            // type stays Normal.
            FontWeight.SemiBold
        }

        else -> FontWeight.Normal
    }

@Composable
private fun PurchaseItem.captionLabel(): String = if (type == "ad") {
    stringResource(R.string.tasto_bundle_ad_label)
} else {
    stringResource(R.string.tasto_bundle_shipping_label)
}
