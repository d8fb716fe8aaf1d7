/*
 * Renders a user's ad card header: formats location and date, then hands the ad's title, category,
 * images and price to AdSmallHorizontal, with adHeaderMenu filling its content slot.
 */
package it.subito.syvonex.impl.ui.adcard

import ad.smallhorizontal.AdSmallHorizontal
import app.config2.AdDisplay
import app.ads.api.AdStatus
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import it.subito.syvonex.impl.ui.model.SyvoNexItem
import app.classifieds.formatPrice

@Composable
fun AdHeader(
    item: SyvoNexItem.UserAdItem,
    showMeatballMenu: Boolean,
    onMenuClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val ad = item.userAd

    val context = LocalContext.current
    // One call in BOTH mode yields both strings; a null date becomes an empty string below.
    val (location, date) =
        AdDisplay.format(context.resources, ad, AdDisplay.AdDisplayMode.BOTH)

    // Deleted ads are drawn at half opacity, and no click handler is set on the card.
    AdSmallHorizontal(
        title = ad.title,
        categoryId = ad.category.id,
        images = ad.images,
        price = ad.formatPrice.orEmpty(),
        location = location,
        date = date.orEmpty(),
        modifier = modifier.alpha(if (item.userAdStatus == AdStatus.DELETED) 0.5f else 1f),
        onClick = null,
        content = adHeaderMenu(item, showMeatballMenu, onMenuClick),
    )
}
