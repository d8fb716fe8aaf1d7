/*
 * Room database holding zip code entities at schema version 1, accessed through ZipCodeDao.
 */
package it.subito.geogos.impl.local

import androidx.room.Database
import androidx.room.RoomDatabase
import app.geo.ZipCodeEntity

@Database(
    entities = [
        ZipCodeEntity::class
    ],
    version = 1
)
abstract class GeoGosDatabase: RoomDatabase() {
    abstract fun getGeoGosDao(): ZipCodeDao
}
