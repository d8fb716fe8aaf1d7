package it.subito.calredor.impl

import it.subito.calredor.impl.FavoriteDeletedAdapter.Item

internal class FavoriteItemComparator : Function2<Item, Item, Boolean> {

    /**
     * Any two headers count as the same item. For an ad cell only the urn is compared.
     */
    override fun invoke(item1: Item, item2: Item): Boolean {
        return when (item1) {
            is Item.Header -> item2 is Item.Header
            is Item.AdCell -> {
                // as? yields null when item2 is a header, so this never throws.
                val newCurrency: String? = (item2 as? Item.AdCell)?.ad?.urn
                newCurrency == item1.ad.urn
            }
        }
    }
}
