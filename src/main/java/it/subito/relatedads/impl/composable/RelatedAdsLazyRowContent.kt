/*
 * Fills a lazy row with one tiny ad cell per ad, each with a border and background in the given
 * shape. Items are keyed by URN, all share the null content type, and each click reports its ad
 * through onClick.
 */
package it.subito.relatedads.impl.composable

import ad.cell.tiny.AdCellMainTinyViewComposable
import ads2.Ad
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.classifieds.formatPrice
import app.classifieds.isShippable
import app.config2.AdDisplay
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import pricing.findItemByUri
import app.ui.theme.Dimensions
import app.ui.theme.localColors

class RelatedAdsLazyRowContent(
    val items: ImmutableList<Ad>,
    val modifier: Modifier,
    val shape: RoundedCornerShape,
    val onClick: (Ad) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(lazyListScope: LazyListScope) {
        // Keying by URN keeps each item's remembered values attached to its ad when the list is
        // reordered; two ads with the same URN would break the list's unique key rule.
        lazyListScope.items(
            items,
            { ad -> ad.urn },
            NullContentType
        ) { ad ->
            val context = LocalContext.current
            // AdDisplay is only called again when the ad changes.
            val (title, priceText) = remember(ad) {
                // Only the first element of the formatted pair is used, and it is shown as the
                // location line.
                ad.title to AdDisplay.format(context.resources, ad, AdDisplay.AdDisplayMode.LOCATION).first
            }
            // The price comes from formatPrice, not from the remembered text, and no date is
            // shown.
            AdCellMainTinyViewComposable(
                categoryId = ad.category.id,
                images = ad.images.toImmutableList(),
                price = ad.formatPrice,
                title = title,
                location = priceText,
                date = null,
                modifier = modifier
                    .border(
                        width = Dimensions.hairlineWidth,
                        color = localColors.current.borderColor,
                        shape = shape
                    )
                    .background(
                        color = localColors.current.backgroundColor,
                        shape = shape
                    ),
                onClick = remember(onClick, ad) {
                    // Keyed on both the callback and the ad, so a new click action is built only
                    // when one of them changes.
                    RelatedAdsClickAction(onClick, ad) as () -> Unit
                },
                promo = ad.findItemByUri("/promotions") != null,
                shipping = ad.isShippable
            )
        }
    }
}
