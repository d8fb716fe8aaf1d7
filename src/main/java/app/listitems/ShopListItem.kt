/*
 * Defines the kinds of rows a shop listing can hold: an empty state, a prompt to widen the search,
 * a loader, a separator and an ad. They all implement one marker interface, so a single list can
 * mix them and tell them apart by type.
 */
package app.listitems

import ads.display.AdMainInfoViewData
import ads2.ListingAd
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

interface ShopListItem {
    data class EmptyItem(
        @field:StringRes @param:StringRes
        val title: Int,
        @field:StringRes @param:StringRes
        val subtitle: Int,
        @field:DrawableRes @param:DrawableRes
        val illustrationError: Int,
        @field:StringRes @param:StringRes
        val buttonMessage: Int,
        val action: EmptyAction?
    ) : ShopListItem {
        /**
         * Tells the empty state which action its button triggers; a null action is also allowed.
         */
        enum class EmptyAction {
            RETRY,
            EXPAND,
            NONE
        }
    }

    data class ExpandShopSearchItem(
        @StringRes
        val label: Int = R.string.item_shop_search_expand_label,
        @StringRes
        val button: Int = R.string.item_shop_search_expand_button
    ) : ShopListItem

    object LoaderItem : ShopListItem

    object SeparatorItem : ShopListItem

    /**
     * adMainInfoList is mutable and starts as null, so it can be filled in after the item is
     * built.
     */
    data class AdListItem(
        val listingAd: ListingAd,
        var adMainInfoList: List<AdMainInfoViewData?>? = null
    ) : ShopListItem
}
