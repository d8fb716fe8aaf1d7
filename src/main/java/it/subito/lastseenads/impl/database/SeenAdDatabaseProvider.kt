/*
 * Builds the Room database file last_seen_ads and registers the 1-to-2 migration. An upgrade with
 * no registered migration path recreates the database and drops its rows.
 */
package it.subito.lastseenads.impl.database

import android.content.Context
import androidx.room.Room

private const val DATABASE_NAME = "last_seen_ads"

class SeenAdDatabaseProvider {

    private val migrations = listOf(Migration1To2(1, 2))

    fun buildDatabase(context: Context): SeenAdDatabase =
        Room.databaseBuilder(context, SeenAdDatabase::class.java, DATABASE_NAME)
            .addMigrations(*migrations.toTypedArray())
            .fallbackToDestructiveMigration()
            .build()
}
