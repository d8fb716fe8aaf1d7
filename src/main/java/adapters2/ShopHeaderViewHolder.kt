/*
 * Binds the listing header row. The toolbar shows the search's location, category name and
 * keyword, and opens the shop filters when tapped. The header view shows the result count and
 * passes sort-button taps to the given listener. The reset flag returns the header's vertical
 * translation to zero.
 */
package adapters2

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.items.LocationFormatter
import app.category2.CategoryNames
import it.subito.shops.impl.detail.ShopResultsFragment
import it.subito.shops.impl.detail.widget.ListingHeaderView
import it.subito.shops.impl.detail.widget.ShopToolbar
import search3.AdSearch
import search3.Defaults.defaultStrategy
import search3.toGeo

class ShopHeaderViewHolder(view: FrameLayout) : RecyclerView.ViewHolder(view) {

    private val toolbar = view.findViewById<ShopToolbar>(R.id.shopToolbar)!!
    val headerView = view.findViewById<ListingHeaderView>(R.id.listingHeader)!!

    fun bind(
        reset: Boolean,
        adSearch: AdSearch,
        totalResults: Int,
        actionListener: ShopResultsFragment,
        searchFormatter: LocationFormatter,
        onSortTypeButtonListener: ListingHeaderView.OnSortTypeButtonListener
    ) {
        // A search with no first category falls back to the default strategy's id, for both the id
        // and the name lookup. An id with no name yields an empty string.
        val categoryId = adSearch.firstCategory ?: defaultStrategy.id
        val categoryName = CategoryNames.getCategoryName(adSearch.firstCategory ?: defaultStrategy.id) ?: ""

        toolbar.updateData(
            adSearch.location.toGeo(),
            null,
            categoryName,
            adSearch.keyword.orEmpty(),
            categoryId,
            searchFormatter
        )
        toolbar.setOnClickListener {
            actionListener.openShopFilters()
        }

        headerView.showFormattedSearch(totalResults, searchFormatter)
        headerView.setOnSortTypeButtonListener(onSortTypeButtonListener)

        // Without reset, any existing translation is kept across rebinds.
        if (reset) {
            headerView.translationY = 0f
        }
    }
}
