package it.subito.geogos.impl.local

import app.geo.ZipCodeEntity
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.withContext

class GeoGosLocalDataSourceImpl(
    private val contextProvider: DispatcherProvider,
    private val geoGosDao: ZipCodeDao,
): GeoGosLocalDataSource {

    /**
     * Runs on the IO dispatcher so main-thread callers never block on the database.
     */
    override suspend fun getZipCodes(query: String?): List<ZipCodeEntity> =
        withContext(contextProvider.getIoDispatcher()) {
            if (query == null) {
                geoGosDao.getAll()
            } else {
                geoGosDao.findZipCodesByTown(query)
            }
        }

    override suspend fun saveZipCodes(values: ArrayList<ZipCodeEntity>) {
        withContext(contextProvider.getIoDispatcher()) {
            /* FIXME Delete & Upsert should be done in a transaction
                 so if upsert fails we don't lose all data */
            geoGosDao.deleteAll()
            // Runs after deleteAll, so the table holds exactly values; an empty list leaves the
            // table empty.
            geoGosDao.upsertAll(values.toTypedArray())
        }
    }
}
