package it.subito.fenlato.impl.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.fenlaTo.data.Converters
import app.fenlaTo.data.CyleRenDao
import app.fenlaTo.data.CyleRenEntity

/**
 * Changing CyleRenEntity's schema needs a higher version here, or Room fails when it opens
 * the database.
 */
@Database(entities = [CyleRenEntity::class], version = 3)
@TypeConverters(Converters::class)
internal abstract class FenlaToDatabase : RoomDatabase() {
    abstract fun fenlaToDao(): CyleRenDao
}
