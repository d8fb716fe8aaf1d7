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
import strings.splitPipes

/**
 * Loads an existing ad and converts the service response into LoadedAd, turning failures into
 * AdFetchError values.
 */
internal class LoadedAdRepositoryImpl(
    private val service: LoadedAdService,
    private val contextProvider: DispatcherProvider,
) : AdCreateEditRepository {

    /**
     * Runs on the IO dispatcher. A null version loads the latest content version; otherwise
     * exactly that version is requested.
     */
    override suspend fun fetchAd(adId: String,
                                 userId: String,
                                 version: String?): Either<AdFetchError, LoadedAd> =
        withContext(contextProvider.getIoDispatcher()) {
            // A type other than GIFT or SELL, compared case-insensitively, throws
            // IllegalArgumentException rather than producing a Left. A null status becomes 0.
            // Shipment counts as available only when the features map exists and item_shippable is
            // exactly "1". Features are copied into a new map.
            val loadedAd = when (val response = requestAd(
                userId = userId,
                adId = adId,
                adVersion = version
            )) {
                is Either.Right -> response.value.let { ad ->
                    Either.Right(
                        LoadedAd(
                            id = ad.getLoadedAd().getAdId(),
                            title = ad.getLoadedAd().getTitle(),
                            body = ad.getLoadedAd().getBody(),
                            categoryId = ad.getLoadedAd().getCategoryId().toString(),
                            accountId = ad.getLoadedAd().getUserId(),
                            isAllowedToDeleteImages = ad.getLoadedAd().isMod(),
                            version = ad.getLoadedAd().getVersion(),
                            listingType = ad.getLoadedAd().getType().let { type ->
                                when (type.uppercase()) {
                                    "GIFT" -> ListingType.GIFT
                                    "SELL" -> ListingType.SELL
                                    else -> throw IllegalArgumentException("No AdType with value $type")
                                }
                            },
                            price = ad.getLoadedAd().getPrice(),
                            status = ad.getLoadedAd().getStatus() ?: 0,
                            images = ad.getLoadedAd().getImages().map { image ->
                                LoadedAdImage(
                                    id = image.getId(),
                                    url = image.getUrl(),
                                )
                            },
                            location = ad.getLoadedAd().getLocation().let { location ->
                                LoadedAdLocation(
                                    countryId = location.getCountryId(),
                                    regionId = location.getRegionId(),
                                )
                            },
                            isShipmentAvailable = ad.getLoadedAd().getFeatures()
                                ?.takeIf { it["item_shippable"] == "1" } != null,
                            features = buildMap { putAll(ad.getLoadedAd().getFeatures().orEmpty()) },
                            shippingChoice = ad.getLoadedAd().getFeatures().orEmpty().let { map ->
                                when (map["item_shipping_type"]) {
                                    // A missing or non-numeric package size gives sizeId -1.
                                    // Carriers come from shipping_carriers, or from an empty
                                    // string when that key is absent, and empty pieces left after
                                    // splitPipes are dropped.
                                    AccountType.TUTTO_SUBITO.value.toString() -> ShippingChoice.FullShipping(
                                        sizeId = map["item_shipping_package_size"]?.toIntOrNull() ?: -1,
                                        carriers = map
                                            .filter { it.key == "shipping_carriers" }
                                            .values
                                            .firstOrNull()
                                            .orEmpty()
                                            .splitPipes()
                                            .filter { it.isNotEmpty() },
                                    )
                                    // A missing or non-numeric item_shipping_cost gives maxPrice
                                    // -1. Any other shipping type, including a missing one, leaves
                                    // shippingChoice null.
                                    AccountType.PRIVATE.value.toString() -> ShippingChoice.LiteShipping(
                                        maxPrice = map["item_shipping_cost"]?.toIntOrNull() ?: -1
                                    )
                                    else -> null
                                }
                            }
                        )
                    )
                }
                is Either.Left -> response
            }
            // Not-found is checked before the NetworkError3 type, so a not-found error always maps
            // to AdNotFound. Every remaining error becomes GenericFetchError.
            when (loadedAd) {
                is Either.Right -> Either.Right(loadedAd.value)
                is Either.Left -> loadedAd.value.let { networkError ->
                    Either.Left(
                        networkError.takeIf { networkError.isNotFound() }?.let {
                            AdNotFound
                        } ?: networkError.takeIf { it is NetworkError3 }?.let {
                            FetchNetworkError
                        } ?: GenericFetchError
                    )
                }
            }
        }

    /**
     * Picks the versioned or the latest endpoint. Both return the same response type, so callers
     * handle either result the same way.
     */
    private suspend fun requestAd(userId: String,
                                  adId: String,
                                  adVersion: String?) =
        if (adVersion != null)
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
