/*
 * Room database with a single table of carrier rate entities at schema version 1, which it exposes
 * through one DAO.
 */
package it.subito.shipping.impl.database

import androidx.room.Database
import androidx.room.RoomDatabase
import app.data.carrier.CarrierRateDao
import app.data.carrier.CarrierRateEntity

@Database(entities = [CarrierRateEntity::class], version = 1)
public abstract class CarrierRateDatabase : RoomDatabase() {

    abstract val carrierRateDao: CarrierRateDao

    public companion object {
        public const val DEFAULT_VALUE: Int = 0
    }
}
