package repository

import ads2.Category2
import app.core.Either
import it.subito.shops.api.models.Shop

/**
 * A shop looked up by its owner's user id, optionally checked against the category being searched.
 */
interface ShopDetailRepository {

    suspend fun getShop(shopId: String, category: Category2): Either<Throwable, Shop>

    suspend fun getShopFromUserId(shopId: String): Either<Throwable, Shop>
}
