/*
 * Shows a horizontal carousel of ads inside a ComposeView that serves as a RecyclerView row.
 * Clicks on any ad go to the callback given at construction.
 */
package listing

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import ads2.ListingAd
import androidx.compose.runtime.currentComposer
import app.compose5.GeoBoostCarousel
import app.feed.item.GeoBoostAdItem
import app.ui.theme.Dimensions
import obraro.obraRo

internal class GeoBoostCarouselAdViewHolder(
    private val composeView: ComposeView,
    private val onClick: (ListingAd) -> Unit
) :
    RecyclerView.ViewHolder(composeView) {
    /**
     * Each bind replaces the row's whole composition. With ads, the carousel is wrapped in obraRo
     * using the item's vertical.
     */
    fun bind(item: GeoBoostAdItem) {
        if (item.listingAds.isNotEmpty()) {
            composeView.setContent {
                obraRo(
                    vertical = item.vertical
                ) {
                    GeoBoostCarousel(
                        modifier = Modifier.padding(
                            top = Dimensions.spacingSm,
                            bottom = Dimensions.spacingLg
                        ),
                        items = item.listingAds,
                        onClick = onClick
                    )
                }
            }
        } else {
            // The content is still set when the list is empty, so a recycled row does not keep
            // showing the previous item's carousel.
            composeView.setContent { GeoBoostCarouselComposables.geoBoostCarouselLambda(currentComposer, 0) }
        }
    }
}
