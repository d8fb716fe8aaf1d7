/*
 * Saves searched town locations and reads them back, converting between domain records and Room
 * entities with the location mapping extensions. Both calls move onto the IO dispatcher before
 * touching the DAO, so the caller's context never does the database work.
 */
package it.subito.database.search.town

import app.ads.location.toProvinceEntity
import app.ads.location.toProvinceRecord
import app.ads.location.toRegionEntity
import app.ads.location.toRegionRecord
import app.ads.location.toTownEntity
import app.ads.location.toTownRecord
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.withContext
import search2.TownSearchHistory
import search3.TownLocation

class TownSearchHistoryDatabase(private val townSearchHistoryDao: TownSearchDao,
                                private val contextProvider: DispatcherProvider)
    : TownSearchHistory {

    /**
     * Saving the same region, province and town again targets the same composite key row.
     */
    override suspend fun save(item: TownLocation) {
        withContext(contextProvider.ioDispatcher) {
            townSearchHistoryDao.insert(
                    TownSearchEntity(
                            item.region.toRegionEntity(),
                            item.province.toProvinceEntity(),
                            item.town.toTownEntity()
                    )
            )
        }
    }

    override suspend fun getAll(): List<TownLocation> =
            withContext(contextProvider.ioDispatcher) {
                // Each stored row is rebuilt into a TownLocation in the order the DAO returns
                // them, and an empty table gives an empty list.
                townSearchHistoryDao.getAll().map { it as TownSearchEntity
                    TownLocation(
                            it.region.toRegionRecord(),
                            it.province.toProvinceRecord(),
                            it.town.toTownRecord())
                }
            }
}
