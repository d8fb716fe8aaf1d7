package listing

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.compose5.GeoBoostCarousel
import app.feed.item.GeoBoostAdItem
import app.ui.theme.Dimensions
import it.subito.addetail.impl.ui.DelegatingFunction1
import obraro.obraRo

internal class GeoBoostCarouselAdViewHolder(
    private val composeView: ComposeView,
    private val onClick: DelegatingFunction1
) :
    RecyclerView.ViewHolder(composeView) {
    /**
     * setContent replaces the previous composition, so a recycled holder shows only this item.
     */
    fun bind(item: GeoBoostAdItem) {
        // An empty ad list gets the shared lambda instead of the carousel.
        if (item.listingAds.isNotEmpty()) {
            composeView.setContent {
                // Colours and styles follow the item's vertical.
                obraRo(
                    vertical = item.vertical
                ) {
                    GeoBoostCarousel.CarouselWithHeader(
                        modifier = Modifier.padding(
                            top = Dimensions.spacingSm,
                            bottom = Dimensions.spacingLg
                        ),
                        ads = item.listingAds,
                        onClick = onClick
                    )
                }
            }
        } else {
            composeView.setContent(GeoBoostCarouselComposables.geoBoostCarouselLambda)
        }
    }
}
