package it.subito.shops.impl.domain

import io.reactivex.Single
import it.subito.shops.api.models.ListingShops
import it.subito.shops.impl.models.ShopRequestParams

/**
 * One page of the shop directory for the given search, from the page token pin.
 */
interface ShopsDirectoryRepository {

    fun searchShops(params: ShopRequestParams, pin: String): Single<ListingShops>
}
