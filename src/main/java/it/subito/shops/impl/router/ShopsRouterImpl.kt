/*
 * Builds explicit intents for the shop screens from the context given at construction. Detail
 * intents carry either a shop id or a whole shop with a category id, both with the default source,
 * while info and contact intents carry the shop and the directory intent has no extras.
 */
package it.subito.shops.impl.router

import android.content.Context
import android.content.Intent
import it.subito.shops.api.models.Shop
import it.subito.shops.impl.contact.ShopContactActivity
import it.subito.shops.impl.detail.ShopDetailActivity
import it.subito.shops.impl.directory.ShopDirectoryActivity
import it.subito.shops.impl.info.ShopInfoActivity
import router.ShopsRouter

class ShopsRouterImpl(applicationContext: Context) : ShopsRouter {

    private val context = applicationContext

    /**
     * Extra keys are plain strings, so they must stay in step with whatever the target activity
     * reads.
     */
    override fun createDetailIntent(shopId: String): Intent {
        return Intent(context, ShopDetailActivity::class.java).apply {
            putExtra("shop_id", shopId)
            putExtra("source", ShopDetailActivity.Source.SOURCE_DEFAULT)
        }
    }

    override fun createDetailIntentForCategory(shop: Shop, categoryId: String): Intent {
        return Intent(context, ShopDetailActivity::class.java).apply {
            // Putting a Shop as an extra requires Shop to be Parcelable or Serializable.
            putExtra("shop", shop)
            putExtra("category", categoryId)
            putExtra("source", ShopDetailActivity.Source.SOURCE_DEFAULT)
        }
    }

    override fun createInfoIntent(shop: Shop): Intent {
        return Intent(context, ShopInfoActivity::class.java)
            .putExtra("shop", shop)
    }

    override fun createDirectoryIntent(): Intent {
        return Intent(context, ShopDirectoryActivity::class.java)
    }

    override fun createContactIntent(shop: Shop): Intent {
        return Intent(context, ShopContactActivity::class.java)
            .putExtra("shop", shop)
    }
}
