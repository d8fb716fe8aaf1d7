package app.ads.api

import ads2.Ad
import ads2.UserAd
import java.io.Serializable

/**
 * Every member suspends, so calls must come from a coroutine.
 */
interface AdsStorage {
    suspend fun storeAds(ads: List<Ad>): Serializable
    suspend fun updateAd(ad: UserAd)
    suspend fun resolveStatus(current: UserAd): AdStatus
}
