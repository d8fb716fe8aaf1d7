/*
 * Loads an existing ad, either a chosen content version or the latest one, and turns the service
 * response into a LoadedAd for the create and edit flow. fetchAd picks the endpoint through
 * requestAd and maps the returned ad field by field. It then turns any service failure into one of
 * three AdFetchError singletons. The request and all mapping run inside withContext on the
 * provider's IO dispatcher, whatever the caller's context.
 */
package it.subito.adin.impl.networking.adcreateedit

import app.core.Either
import it.subito.adin.impl.networking.adcreateedit.AdFetchError.AdNotFound
import it.subito.adin.impl.networking.adcreateedit.AdFetchError.FetchNetworkError
import it.subito.adin.impl.networking.adcreateedit.AdFetchError.GenericFetchError
import it.subito.adinshipment.api.ShippingChoice
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.withContext
import ad.listing.ListingType
import network.ConnectionError as NetworkError3
import app.network.isNotFound
import shipping.proximity.AccountType
import shipping.input.splitPipes

/**
 * The service is the only data source, and nothing is kept between calls, so each fetchAd issues a
 * new service call.
 */
internal class LoadedAdRepositoryImpl(
    private val service: LoadedAdService,
    private val contextProvider: DispatcherProvider,
) : AdCreateEditRepository {

    /**
     * Returns Right with the mapped ad, or Left with an AdFetchError; the service's own error
     * value never reaches callers. Images keep the order the service gave them and are wrapped in
     * a new ArrayList.
     */
    override suspend fun fetchAd(adId: String,
                                 userId: String,
                                 version: String?): Either<AdFetchError, LoadedAd> =
        withContext(contextProvider.ioDispatcher) {
            // A type other than GIFT or SELL, compared case-insensitively, throws
            // IllegalArgumentException rather than producing a Left. A null price becomes 0.
            // Shipment counts as available only when the features map exists and item_shippable is
            // exactly "1". Features are copied into a new map.
            val loadedAd = when (val response = requestAd(
                userId = userId,
                adId = adId,
                adVersion = version
            )) {
                is Either.Right -> response.value.ad.let { ad ->
                    Either.Right(
                        LoadedAd(
                            adId = ad.id,
                            adTitle = ad.title,
                            adDescription = ad.description,
                            categoryId = ad.category.toString(),
                            isCompanyAd = ad.companyAd,
                            isPhoneHidden = ad.phoneHidden,
                            phoneNumber = ad.phoneNumber,
                            type = ad.type.let { type ->
                                when (type.uppercase()) {
                                    "GIFT" -> ListingType.GIFT
                                    "SELL" -> ListingType.SELL
                                    else -> throw IllegalArgumentException("No AdType with value $type")
                                }
                            },
                            adVersion = ad.contentVersion,
                            price = ad.price ?: 0,
                            adImages = ArrayList(
                                ad.images.map { image ->
                                    LoadedAdImage(
                                        id = image.id,
                                        url = image.url,
                                    )
                                }
                            ),
                            location = ad.location.let { location ->
                                LoadedAdLocation(
                                    townId = location.townId,
                                    townName = location.townName,
                                )
                            },
                            isShipmentAvailable = ad.features
                                ?.takeIf { it["item_shippable"] == "1" } != null,
                            adFeatures = buildMap { putAll(ad.features.orEmpty()) },
                            shippingOptionSelected = ad.features.orEmpty().let { map ->
                                when (map["item_shipping_type"]) {
                                    // A missing or non-numeric package size gives -1.
                                    // Carriers come from shipping_carriers, or from an empty
                                    // string when that key is absent, and empty pieces left after
                                    // splitPipes are dropped.
                                    AccountType.TUTTO_SUBITO.value.toString() -> ShippingChoice.FullShipping(
                                        packageSizeSelected = map["item_shipping_package_size"]?.toIntOrNull() ?: -1,
                                        carriersSelectedIds = map
                                            .filter { it.key == "shipping_carriers" }
                                            .values
                                            .firstOrNull()
                                            .orEmpty()
                                            .splitPipes()
                                            .filter { it.isNotEmpty() },
                                    )
                                    // A missing or non-numeric item_shipping_cost gives cost
                                    // -1. Any other shipping type, including a missing one, leaves
                                    // the shipping option null.
                                    AccountType.PRIVATE.value.toString() -> ShippingChoice.LiteShipping(
                                        cost = map["item_shipping_cost"]?.toIntOrNull() ?: -1
                                    )
                                    else -> null
                                }
                            }
                        )
                    )
                }
                is Either.Left -> response
            }
            // The first when maps only a success and passes the network error through untouched.
            // This second pass translates that error and re-wraps a success unchanged in a Right
            // typed for AdFetchError.
            when (loadedAd) {
                is Either.Right -> Either.Right(loadedAd.value)
                is Either.Left -> loadedAd.value.let { networkError ->
                    Either.Left(
                        networkError.takeIf { networkError.isNotFound() }?.let {
                            // Checked first, so an error that is both not-found and a
                            // ConnectionError still becomes AdNotFound.
                            AdNotFound.INSTANCE
                        } ?: networkError.takeIf { it is NetworkError3 }?.let {
                            // Reached only when isNotFound() is false. A ConnectionError, imported
                            // as NetworkError3, becomes FetchNetworkError, and every other error
                            // falls through to GenericFetchError.
                            FetchNetworkError.INSTANCE
                        } ?: GenericFetchError.INSTANCE
                    )
                }
            }
        }

    /**
     * Chooses the endpoint by whether a version was given. The return type is inferred from the
     * two service calls, which share Either<NetworkError2, AdResponse>.
     */
    private suspend fun requestAd(userId: String,
                                  adId: String,
                                  adVersion: String?) =
        if (adVersion != null)
            /**
             * A version such as "3" fills the path segment, which requests content-version/3
             * instead of content-version/latest.
             */
            service.getContentVersion(
                userId = userId,
                adId = adId,
                version = adVersion,
            )
        else
            service.getLatestContentVersion(
                userId = userId,
                adId = adId,
            )
}
