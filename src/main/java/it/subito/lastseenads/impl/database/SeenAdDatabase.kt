/*
 * Room database at schema version 2 that holds only the SeenAdEntity table and exposes SeenAdDao.
 */
package it.subito.lastseenads.impl.database

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    entities = [SeenAdEntity::class],
    version = 2,
    exportSchema = false,
)
abstract class SeenAdDatabase : RoomDatabase() {

    abstract fun seenAdDao(): SeenAdDao
}
