/*
 * Fetches shops through ShopsApi, turns responses into Shop with ShopConverter, and reports
 * failures as Either.Left or as errors in Rx streams. getShopFromUserId first checks an in-memory
 * cache keyed by shop id; on a miss it searches by user id, keeps the first result that has
 * categories, converts it and caches it. The category-filtered getShop builds on that path.
 * contactShop and the single-argument getShop wrap suspend API calls in Completable and Single,
 * and rethrow any Left as the stream's error.
 */
package it.subito.shops.impl.domain

import ads2.Category2
import app.core.Either
import arrow.core.flatMap
import io.reactivex.Completable
import io.reactivex.Single
import it.subito.arrow.utils.getOrThrow
import it.subito.arrow.utils.mapLeftToThrowable
import it.subito.networking.models.geo.Geo
import it.subito.shops.api.exceptions.ShopNotFoundException
import it.subito.shops.api.exceptions.UserShopNotFoundException
import it.subito.shops.api.models.Shop
import it.subito.shops.api.models.ShopType
import it.subito.shops.impl.models.ShopRequestParams
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxSingle
import repository.ShopDetailRepository
import shop.contact.ShopContact
import shop.mapper.ModelMapper
import shop.mapper.ShopConverter
import shops.api.ShopsApi
import kotlin.coroutines.EmptyCoroutineContext

class ShopDetailRepositoryImpl(
    private val shopsService: ShopsApi,
    private val shopsMapper: ShopConverter,
    private val shopContactMapper: ModelMapper
) : ShopDetailRepository {

    /**
     * Holds shops only after conversion succeeds, so a later call for the same id skips the
     * network; entries are never removed here.
     */
    private val shopCache = LinkedHashMap<String, Shop>()

    // we fetch the shop details and check if it has the category we are searching for
    override suspend fun getShop(
        shopId: String,
        category: Category2
    ): Either<Throwable, Shop> =
        getShopFromUserId(shopId)
            .flatMap {
                // A shop found for the id is still reported as not found when its proCategories
                // lack the requested category id.
                if (it.proCategories.contains(category.id)) {
                    Either.Right(it)
                } else
                    Either.Left(UserShopNotFoundException(shopId))
            }

    /**
     * The cache is checked first; the search runs only on a miss.
     */
    override suspend fun getShopFromUserId(shopId: String): Either<Throwable, Shop> = shopCache[shopId]
        ?.let { cachedShop -> Either.Right(cachedShop) }
        ?: ShopRequestParams.Builder(
            Geo.EMPTY,
            null,
            ShopType.ALL_CATEGORIES,
            ShopRequestParams.SortOrder.ADSDESC,
            null,
            null,
            true
        )
            .apply { setUserId(shopId) }
            .build()
            .let { shopRequestParams ->
                buildMap<String, String> {
                    putAll(shopRequestParams.toMap())
                    // Fixed query values are added after the built parameters, so they replace any
                    // entries with the same keys.
                    put("pin", "0,0,0")
                    put("lim", "20")
                }
            }
            .let { shopsService.searchShops(it) }
            .mapLeftToThrowable()
            .flatMap { searchResponse ->
                val validShop = searchResponse.shops?.firstOrNull {
                    // A shop whose categories are null or empty is skipped; if none remain, the
                    // result is UserShopNotFoundException.
                    !(it.categories.isNullOrEmpty())
                }
                if (validShop != null) {
                    Either.Right(validShop)
                } else
                    Either.Left(UserShopNotFoundException(shopId))
            }
            .flatMap {
                // A null conversion becomes ShopNotFoundException with the response's own shop id,
                // or an empty id if that is null.
                shopsMapper.convert(it)
                    ?.also { shop -> shopCache[shopId] = shop }
                    ?.let { shop -> Either.Right(shop) }
                    ?: Either.Left(ShopNotFoundException(it.shopId.orEmpty()))
            }

    /**
     * getOrThrow turns a Left into a thrown error, so the Completable completes only when the API
     * call succeeds.
     */
    fun contactShop(
        shopId: String,
        shop: ShopContact
    ): Completable = rxCompletable {
        shopsService.contactShop(
            shopId,
            shopContactMapper.map(shop)
        ).mapLeftToThrowable()
            .getOrThrow()
    }

    /**
     * This path neither reads nor fills shopCache, so every subscription calls the API again.
     */
    fun getShop(shopId: String): Single<Shop> = rxSingle(EmptyCoroutineContext) {
        shopsService.getShop(
            shopId
        ).mapLeftToThrowable()
            .flatMap { shopResponse ->
                shopsMapper.convert(shopResponse)
                    ?.let { shop ->
                        Either.Right(shop)
                    }
                    ?: Either.Left(ShopNotFoundException(shopId))
            }.getOrThrow()
    }
}
