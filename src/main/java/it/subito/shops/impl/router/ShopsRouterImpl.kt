package it.subito.shops.impl.router

import android.content.Context
import android.content.Intent
import it.subito.shops.api.models.Shop
import router.ShopsRouter

/**
 * Every intent is built from the application context passed in.
 */
class ShopsRouterImpl(applicationContext: Context) : ShopsRouter {

    private val context = applicationContext

    override fun createDetailIntent(shopId: String): Intent {
        return Intent().setClassName(context, SHOP_DETAIL_ACTIVITY).apply {
            putExtra("shop_id", shopId)
        }
    }

    /**
     * This detail intent carries the whole Shop under "shop" instead of "shop_id", so the keys
     * must match what ShopDetailActivity reads.
     */
    override fun createDetailIntentForCategory(shop: Shop, categoryId: String): Intent {
        return Intent().setClassName(context, SHOP_DETAIL_ACTIVITY).apply {
            putExtra("shop", shop)
            putExtra("category", categoryId)
        }
    }

    override fun createInfoIntent(shop: Shop): Intent {
        // Putting a Shop as an extra requires Shop to be Parcelable or Serializable.
        return Intent().setClassName(context, SHOP_INFO_ACTIVITY)
            .putExtra("shop", shop)
    }

    override fun createDirectoryIntent(): Intent {
        return Intent().setClassName(context, SHOP_DIRECTORY_ACTIVITY)
    }

    override fun createContactIntent(shop: Shop): Intent {
        return Intent().setClassName(context, SHOP_CONTACT_ACTIVITY)
            .putExtra("shop", shop)
    }
}

// The shop screens are named by class while they are out of the build. Until ShopDetailActivity
// builds, the detail intents carry no "source" (ShopDetailActivity.Source): the screen reads a
// missing one as SOURCE_DEFAULT, the value they put.
private const val SHOP_DETAIL_ACTIVITY = "it.subito.shops.impl.detail.ShopDetailActivity"
private const val SHOP_INFO_ACTIVITY = "it.subito.shops.impl.info.ShopInfoActivity"
private const val SHOP_DIRECTORY_ACTIVITY = "it.subito.shops.impl.directory.ShopDirectoryActivity"
private const val SHOP_CONTACT_ACTIVITY = "it.subito.shops.impl.contact.ShopContactActivity"
