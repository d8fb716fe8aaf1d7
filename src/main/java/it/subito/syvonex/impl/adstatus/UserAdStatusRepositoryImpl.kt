/*
 * Filters and classifies user ads using deletions and renewals recorded locally in two DAOs, each
 * counting only while younger than a 30-minute window. updateAd records a deletion with the
 * current time, and storeAds then drops ads whose deletion is still inside the window.
 * resolveStatus checks deleted, ongoing offer, sold, renewed and expiring in that order, so the
 * first match wins. The single-ad checks remove records they find to be outside the window.
 */
package it.subito.syvonex.impl.adstatus

import app.ads.api.AdStatus
import ads2.UrnUtils
import app.ads.api.AdsStorage
import ads2.UserAd
import app.classifieds.isSold
import app.injection.CurrentTimeProvider
import it.subito.thread.api.DispatcherProvider
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.withContext
import pricing.findTransactionStatusItem
import app.providers.AdAvailabilityToggle
import ads.status.DeletedAdDao
import ads.status.DeletedAdEntity
import ads.status.RenewedAdDao
import ads.status.RenewedAdEntity

internal class UserAdStatusRepositoryImpl(
    private val deletedAdDao: DeletedAdDao,
    private val renewAdDao: RenewedAdDao,
    private val contextProvider: DispatcherProvider,
    private val userAdAvailabilityToggle: AdAvailabilityToggle,
    private val currentTimeProvider: CurrentTimeProvider
) : AdsStorage {

    companion object {
        // Locally recorded deletions and renewals only count while younger than this.
        private val EXPIRY_WINDOW_MILLIS = TimeUnit.MINUTES.toMillis(30)
    }

    private suspend fun isRecentlyDeleted(userAd: UserAd): Boolean {
        val userAdId = UrnUtils.getAdId(userAd.urn) ?: return false
        val deletedAd = withContext(contextProvider.ioDispatcher) {
            deletedAdDao.findLatestByAdId(userAdId) as DeletedAdEntity?
        } ?: return false

        // A record made 10 minutes ago gives 600000 < 1800000 and counts. An older one is deleted
        // so later lookups return null and skip the time check.
        if (currentTimeProvider.get() - deletedAd.timestamp < EXPIRY_WINDOW_MILLIS) return true
        deletedAdDao.deleteByAdId(deletedAd.adId)
        return false
    }

    private suspend fun isRecentlyRenewed(userAd: UserAd): Boolean {
        val userAdId = UrnUtils.getAdId(userAd.urn) ?: return false
        val renewedAd = withContext(contextProvider.ioDispatcher) {
            renewAdDao.findLatestByAdId(userAdId) as RenewedAdEntity?
        } ?: return false
        if (currentTimeProvider.get() - renewedAd.timestamp < EXPIRY_WINDOW_MILLIS) return true
        renewAdDao.deleteByAdId(renewedAd.adId)
        return false
    }

    override suspend fun storeAds(list: List<UserAd>): List<UserAd> {
        val ids = list.mapNotNull { UrnUtils.getAdId(it.urn) }
        // Records outside the window are only skipped here, not removed. An ad whose URN yields no
        // id has a null id, which is never in deletedAdIds, so it is kept.
        val deletedAdIds = (deletedAdDao.findByAdIds(ArrayList(ids)) as List<DeletedAdEntity>)
            .filter { currentTimeProvider.get() - it.timestamp < EXPIRY_WINDOW_MILLIS }
            .map { it.adId }
        return list.filter { UrnUtils.getAdId(it.urn) !in deletedAdIds }
    }

    override suspend fun updateAd(userAd: UserAd) {
        val adId = UrnUtils.getAdId(userAd.urn)
        if (adId != null) {
            withContext(contextProvider.ioDispatcher) {
                deletedAdDao.insertAll(arrayOf(DeletedAdEntity(adId, currentTimeProvider.get())))
            }
        }
    }

    /**
     * Because of this order, a recently deleted ad reports DELETED even when it is sold or has an
     * offer in progress.
     */
    override suspend fun resolveStatus(userAd: UserAd): AdStatus {
        if (isRecentlyDeleted(userAd)) return AdStatus.DELETED

        // ONGOING_OFFER and SOLD can only be returned while the toggle evaluates true.
        if (userAdAvailabilityToggle.evaluate()) {
            val isOngoingOffer = userAd.findTransactionStatusItem()?.displayValue == "IN_PROGRESS"
            if (isOngoingOffer) return AdStatus.ONGOING_OFFER
        }

        if (userAdAvailabilityToggle.evaluate() && userAd.isSold) return AdStatus.SOLD

        if (isRecentlyRenewed((userAd))) return AdStatus.RENEWED

        val expiresIn = userAd.expiresIn
        // The range is inclusive, so an expiresIn of 1 or 7 gives EXPIRING, while 0, a negative
        // value or 8 falls through to ONLINE.
        val isExpiring = expiresIn in 1..7
        if (isExpiring) return AdStatus.EXPIRING
        return AdStatus.ONLINE
    }
}
