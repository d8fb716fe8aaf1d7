/*
 * Room database for renewed and deleted ad records; Room generates the DAO implementations behind
 * the two abstract properties.
 */
package it.subito.syvonex.impl.database

import ads.status.DeletedAdDao
import ads.status.DeletedAdEntity
import ads.status.RenewedAdDao
import ads.status.RenewedAdEntity
import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    entities = [RenewedAdEntity::class, DeletedAdEntity::class],
    version = 2
)
abstract class AdStatusDatabase : RoomDatabase() {
    abstract val renewedAdDao: RenewedAdDao
    abstract val deletedAdDao: DeletedAdDao
}
