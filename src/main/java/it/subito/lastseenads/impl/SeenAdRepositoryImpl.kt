package it.subito.lastseenads.impl

import ads2.ListingAd
import ads2.UrnUtils
import android.content.Context
import app.injection.CurrentTimeProvider
import app.items.SyncScheduler
import app.lastseen.LastSeenAdsDao
import app.logging.Logs
import it.subito.lastseenads.impl.database.SeenAdDao
import it.subito.lastseenads.impl.database.SeenAdEntity
import it.subito.thread.api.DispatcherProvider
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * The ads each user has seen: the urns and times in [dao], the ads themselves in [storage], where an ad missing
 * from it is fetched by its list id through [scheduler]; a seen ad the search no longer gives is deleted.
 */
internal class SeenAdRepositoryImpl(
    context: Context,
    val dao: SeenAdDao,
    private val storage: LastSeenAdsStorage,
    private val scheduler: SyncScheduler,
    private val contextProvider: DispatcherProvider,
    private val timeProvider: CurrentTimeProvider,
) : LastSeenAdsDao {

    override fun observe(userId: String): Flow<List<ListingAd>> =
        dao.observeSeenAds(userId).map { seenAds ->
            val urns = seenAds.map { it.urn }
            val missing = urns.filterNot { it in storage.getUrns() }
            if (missing.isNotEmpty()) {
                try {
                    storage.addAll(scheduler.processBatch(missing.mapNotNull(UrnUtils::getListId)).filterIsInstance<ListingAd>())
                    // Only an answer of the search tells that an ad is gone, not a failed call.
                    val outdated = missing.filterNot { it in storage.getUrns() }
                    if (outdated.isNotEmpty()) DeleteOutdatedAdsAction(this, outdated)()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Logs.error(e)
                }
            }
            storage.getAdsByUrns(urns)
        }.flowOn(contextProvider.ioDispatcher)

    override suspend fun insert(ad: ListingAd, userId: String) {
        storage.add(ad)
        dao.insertSeenAd(SeenAdEntity(ad.urn, userId, timeProvider.get()), userId)
    }

    override fun clear() {
        storage.clear()
    }

    /** Keeps the seen ads of the user [id] only. */
    override suspend fun delete(id: String) {
        dao.deleteAdsForOtherUsers(id)
    }
}
