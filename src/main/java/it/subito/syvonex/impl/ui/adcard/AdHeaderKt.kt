package it.subito.syvonex.impl.ui.adcard

import app.config2.AdDisplay
import app.ads.api.AdStatus
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import it.subito.syvonex.impl.ui.model.SyvoNexItem
import app.classifieds.PriceFormatter
import smallhorizontal.adSmallHorizontal

@Composable
fun AdHeader(
    item: SyvoNexItem.UserAdItem,
    showMeatballMenu: Boolean,
    onMenuClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val ad = item.userAd

    val context = LocalContext.current
    val (price, timeStatus) =
        AdDisplay.getTitleAndSubtitle(context.resources, ad, AdDisplay.AdDisplayMode.BOTH)

    // Deleted ads are drawn at half opacity but stay in the list; the menu slot is shown for every
    // status.
    adSmallHorizontal(
        imageUrl = ad.url,
        categoryId = ad.category.id,
        adAttributes = ad.attributes,
        formattedAdPrice = PriceFormatter.formatPrice(ad),
        formattedAdPriceTitle = price,
        formattedAdPriceSubtitle = timeStatus,
        modifier = modifier.alpha(if (item.userAdStatus == AdStatus.DELETED) 0.5f else 1f),
        savedCount = null,
        slot = {
            AdHeaderMenu(item, showMeatballMenu, onMenuClick)
        },
        onExpirationDateViewed = null
    )
}
