/*
 * Searches the shop directory through the remote API and exposes each search as an RxJava Single
 * of ListingShops. The suspend call runs inside rxSingle on this scope, whose context joins the
 * application dispatcher scope with its own SupervisorJob. Request parameters are flattened into a
 * map and extended with a pin and a page size. The response is then mapped into a listing, or
 * surfaced as the Single's error.
 */
package it.subito.shops.impl.domain

import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import it.subito.arrow.utils.getOrThrow
import it.subito.arrow.utils.mapLeftToThrowable
import it.subito.networking.models.geo.Geo
import it.subito.shops.api.models.ListingShops
import it.subito.shops.api.models.ShopType
import it.subito.shops.impl.models.ShopRequestParams
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.rx2.rxSingle
import shop.mapper.ShopResponseMapper
import shops.api.ShopsApi
import kotlin.coroutines.CoroutineContext

internal class ShopsDirectoryRepositoryImpl(
        private val service: ShopsApi,
        private val mapper: ShopResponseMapper,
        private val coroutineContextProvider: DispatcherProvider
) : CoroutineScope, ShopsDirectoryRepository {

    /**
     * A SupervisorJob, so one failed search does not cancel the scope or other searches running in
     * it.
     */
    private val job: Job = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = coroutineContextProvider.applicationScope + job

    private val pager: PublishSubject<Pair<ShopRequestParams, String>> = PublishSubject.create<Pair<ShopRequestParams, String>>()
    private val currentPageParams: ShopRequestParams = ShopRequestParams.Builder(
        Geo.EMPTY,
        null,
        ShopType.ALL_CATEGORIES,
        ShopRequestParams.SortOrder.ADSDESC,
        null,
        null,
        true
    ).build()

    override fun searchShops(
            params: ShopRequestParams,
            pin: String
    ): Single<ListingShops> {
        return rxSingle {
            val request = buildMap {
                putAll(params.toMap())
                // An empty pin falls back to "0,0,0", and the page size is fixed at 20 results per
                // request.
                put("pin", pin.ifEmpty { "0,0,0" })
                put("lim", "20")
            }

            service.searchShops(request)
                    .map { shopResponse ->
                        with(shopResponse) {
                            // A missing total becomes 0 and a missing shop list becomes empty.
                            // Shops the mapper turns into null are dropped, so the list can be
                            // shorter than the raw response.
                            val total = totalCount?.toInt() ?: 0
                            val resultPin = this.pin
                            val shopsList = shops?.mapNotNull {
                                mapper.convert(it)
                            } ?: emptyList()
                            ListingShops(
                                    total,
                                    resultPin,
                                    shopsList
                            )
                        }
                    }
                    .mapLeftToThrowable()
                    .getOrThrow()
        }
    }
}
