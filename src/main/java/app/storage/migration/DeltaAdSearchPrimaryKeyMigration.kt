package app.storage.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Migrates between the start and end versions the caller passes in.
 */
class DeltaAdSearchPrimaryKeyMigration(
    start: Int,
    end: Int
) : Migration(start, end) {

    /**
     * SQLite cannot add or change a primary key in place, so the table is rebuilt and renamed. A
     * duplicate savedAdSearchId in the old rows makes the copy fail, and the migration throws.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        // Create the new table with the correct primary key
        database.execSQL(
            """CREATE TABLE DeltaAdSearchEntity_new(
                        savedAdSearchId TEXT NOT NULL, 
                        checkNewUrl TEXT NOT NULL,
                        adsDelta INTEGER NOT NULL,
                        savedAdSearchLastUpdate INTEGER NOT NULL,
                         PRIMARY KEY(savedAdSearchId))"""
        )
        // Copy data from the old table to the new table
        database.execSQL(
            """INSERT INTO DeltaAdSearchEntity_new (
                    savedAdSearchId, 
                    checkNewUrl,
                    adsDelta,
                    savedAdSearchLastUpdate
                )
                SELECT savedAdSearchId, checkNewUrl, adsDelta, savedAdSearchLastUpdate 
                FROM DeltaAdSearchEntity"""
        )
        // Delete the old table
        database.execSQL("DROP TABLE DeltaAdSearchEntity")
        // Rename the new table to the original table name
        database.execSQL("ALTER TABLE DeltaAdSearchEntity_new RENAME TO DeltaAdSearchEntity")
    }
}
