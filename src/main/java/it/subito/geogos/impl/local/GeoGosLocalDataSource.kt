/*
 * Contract for reading and replacing locally stored zip code entities.
 */
package it.subito.geogos.impl.local

import app.geo.ZipCodeEntity

interface GeoGosLocalDataSource {
    suspend fun getZipCodes(query: String?): List<ZipCodeEntity>
    suspend fun saveZipCodes(values: ArrayList<ZipCodeEntity>)
}
