/*
 * Fetches the user's shop for the category and, only on a Right result, loads its logo into the
 * header icon; otherwise the icon is left unchanged.
 */
package it.subito.addetail.impl.ui.blocks.advertiser

import ads2.Category2
import app.core.Either
import app.image.loadImage
import it.subito.shops.api.models.Shop

internal suspend fun AdvertiserProHeaderView.loadAdvertiserImage(userId: String, category: Category2) {
    val result = shopDomain.getShop(userId, category)
    if (result is Either.Right) {
        val shop: Shop = result.value
        binding.icon.loadImage(shop.logo, false)
    }
}
