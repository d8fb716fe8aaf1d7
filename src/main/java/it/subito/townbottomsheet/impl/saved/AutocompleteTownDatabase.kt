/*
 * Room database with one table of AutocompleteTownEntity rows, reached through its single DAO
 * accessor, at schema version 2 with schema export turned off.
 */
package it.subito.townbottomsheet.impl.saved

import androidx.room.Database
import androidx.room.RoomDatabase
import app.autocomplete.town.AutocompleteTownDao
import app.autocomplete.town.AutocompleteTownEntity

@Database(
    entities = [AutocompleteTownEntity::class],
    version = 2,
    exportSchema = false
)
abstract class AutocompleteTownDatabase : RoomDatabase() {
    abstract fun autocompleteDao(): AutocompleteTownDao
}
