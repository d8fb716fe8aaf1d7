/*
 * Suspending store that saves ads, updates one, and resolves an ad's status.
 */
package app.ads.api

import ads2.UserAd

interface AdsStorage {
    suspend fun storeAds(ads: List<UserAd>): List<UserAd>
    suspend fun updateAd(ad: UserAd)
    suspend fun resolveStatus(current: UserAd): AdStatus
}
