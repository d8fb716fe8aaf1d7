/*
 * Declares the Room database with five entity tables and one abstract DAO accessor per table,
 * whose implementations Room generates. The schema is at version 19. Declared auto-migrations
 * cover the steps from 12 up to 16, and the 13 to 14 step uses a spec class.
 */
package it.subito.database

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import it.subito.database.favorites.FavoriteEntity
import it.subito.database.favorites.FavoritesDao
import it.subito.database.savedsearches.SavedAdSearchEntity
import it.subito.database.savedsearches.SavedSearchesDao
import it.subito.database.savedsearches.delta.DeltaAdSearchDao
import it.subito.database.savedsearches.delta.DeltaAdSearchEntity
import it.subito.database.search.text.TextSearchDao
import it.subito.database.search.text.TextSearchEntity
import it.subito.database.search.town.TownSearchDao
import it.subito.database.search.town.TownSearchEntity
import app.storage.migration.FavoriteAdMigrationSpec

/**
 * Room runs only the auto-migrations listed here by itself. Any other upgrade step to version 19
 * has to be supplied when the database is built, or opening an older file fails unless destructive
 * fallback is enabled.
 */
@Database(
    entities = [
        SavedAdSearchEntity::class,
        DeltaAdSearchEntity::class,
        TextSearchEntity::class,
        TownSearchEntity::class,
        FavoriteEntity::class,
    ],
    version = 19,
    autoMigrations = [
        AutoMigration(from = 12, to = 13),
        AutoMigration(from = 13, to = 14, spec = FavoriteAdMigrationSpec::class),
        AutoMigration(from = 14, to = 15),
        AutoMigration(from = 15, to = 16),
    ]
)
abstract class SubitoRoomDatabase : RoomDatabase() {

    abstract fun searchTextDao(): TextSearchDao

    abstract fun searchTownDao(): TownSearchDao

    abstract fun savedSearchesDao(): SavedSearchesDao

    abstract fun savedSearchDeltaDao(): DeltaAdSearchDao

    abstract fun favoritesDao(): FavoritesDao
}
