/*
 * Room migration from schema 1 to 2 that adds a non-null text name column; the default fills
 * existing rows.
 */
package db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object SellerNameMigrations {
    val MIGRATION_1_2 = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE CyleRenEntity ADD COLUMN name TEXT NOT NULL DEFAULT ''")
        }
    }
}
