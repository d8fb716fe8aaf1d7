/*
 * Hosts a shop's results, getting the Shop either straight from the launch intent or through a
 * ShopLoaderFragment that fetches it by id and reports back through onShopLoaded. Both paths end
 * in showShopResults, which builds a sell-ad search for the shop's user and swaps a
 * ShopResultsFragment into the container. The category, shop and source read from the intent are
 * kept in fields, so the loader callback can still use them later.
 */
package it.subito.shops.impl.detail

import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import ads2.AdType
import ads2.Category2
import app.logging.Logs
import it.subito.shops.api.models.Shop
import it.subito.shops.impl.R
import search3.Defaults
import search3.toBytes

open class ShopDetailActivity : AppCompatActivity(), ShopLoaderFragment.OnShopLoadedListener {

    private var shop: Shop? = null
    private var category: String? = null
    private var source: Source? = null

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.shop_detail)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        setSupportActionBar(toolbar)

        toolbar.setNavigationIcon(R.drawable.arrow_back)
        toolbar.setNavigationOnClickListener { finish() }

        shop = intent.getParcelableExtra(PARAM_SHOP)
        category = intent.getStringExtra(PARAM_CATEGORY)
        val shopId = intent.getStringExtra(PARAM_SHOP_ID)
        // A missing source extra falls back to SOURCE_DEFAULT, so source is non-null after this
        // line.
        source = intent.getSerializableExtra(PARAM_SOURCE) as Source? ?: Source.SOURCE_DEFAULT

        // Fragments are only added on first creation; after recreation the fragment manager
        // restores whatever was in the container.
        if (savedInstanceState == null) {
            if (shop != null) {
                showShopResults(shop!!)
            } else if (shopId != null) {
                val fragment = ShopLoaderFragment()
                val arguments = bundleOf(PARAM_SHOP_ID to shopId)
                fragment.arguments = arguments
                supportFragmentManager.beginTransaction()
                    .add(R.id.container, fragment).commit()
            } else {
                val message = "Trying to open ShopDetailActivity without shop or shop id"
                Logs.d(IllegalStateException(message))
                finish()
            }
        }
    }

    final override fun onShopLoaded(shop: Shop) {
        showShopResults(shop)
    }

    private fun showShopResults(shop: Shop) {
        // An empty or missing category is resolved once and stored in the field: activeCategories
        // [x] gives x, while [x, y] or [] gives the all-categories id.
        if (TextUtils.isEmpty(category)) {
            // Use the category according to:
            // - 0 or n categories: no filters by category
            // - 1 category: set as filter
            category = when {
                shop.activeCategories.size == 1 -> shop.activeCategories[0]
                else -> Category2.TUTTE_LE_CATEGORIE.id
            }
        }
        val transaction = supportFragmentManager.beginTransaction()
        val search = Defaults.defaultConfig.copy(
            categories = listOf(category ?: Defaults.defaultStrategy.id),
            adType = AdType.Sell.id,
            userId = shop.userId
        )
        val fragment = ShopResultsFragment()
        fragment.arguments = bundleOf(
            "shop_search" to search.toBytes(),
            PARAM_SOURCE to source,
            PARAM_SHOP to shop
        )
        // Using replace rather than add drops the loader fragment when the shop arrived by id.
        transaction.replace(R.id.container, fragment).commit()
    }

    companion object {
        const val PARAM_CATEGORY = "category"

        const val PARAM_SHOP_ID = "shop_id"

        const val PARAM_SHOP = "shop"

        const val PARAM_SOURCE = "source"
    }

    enum class Source {
        SOURCE_DEFAULT,
        SOURCE_DIRECTORY
    }
}
