package router

import android.content.Intent
import it.subito.shops.api.models.Shop

/** Opens the shops screens: the directory, a shop's detail (optionally for a category), info and contact. */
interface ShopsRouter {
    fun createDetailIntent(shopId: String): Intent

    fun createDetailIntentForCategory(shop: Shop, categoryId: String): Intent

    fun createInfoIntent(shop: Shop): Intent

    fun createDirectoryIntent(): Intent

    fun createContactIntent(shop: Shop): Intent
}
