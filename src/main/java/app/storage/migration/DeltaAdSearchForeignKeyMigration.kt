/*
 * Rebuilds DeltaAdSearchEntity so that savedAdSearchId references SavedAdSearchEntity(id) with
 * cascading delete. The steps must run in order: create the temp table, copy every row into it,
 * drop the old table, then rename the temp table to the old name.
 */
package app.storage.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class DeltaAdSearchForeignKeyMigration(start: Int, end: Int) : Migration(start, end) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
            """CREATE TABLE DeltaAdSearchEntityTemp (
    savedAdSearchId TEXT NOT NULL,
    checkNewUrl TEXT NOT NULL,
    adsDelta INTEGER NOT NULL,
    savedAdSearchLastUpdate INTEGER NOT NULL,
    PRIMARY KEY (savedAdSearchId),
    FOREIGN KEY (savedAdSearchId) REFERENCES SavedAdSearchEntity(id) ON DELETE CASCADE
);"""
        )

        db.execSQL(
            """INSERT INTO DeltaAdSearchEntityTemp (savedAdSearchId, checkNewUrl, adsDelta, savedAdSearchLastUpdate)
SELECT savedAdSearchId, checkNewUrl, adsDelta, savedAdSearchLastUpdate FROM DeltaAdSearchEntity;"""
        )

        db.execSQL("DROP TABLE DeltaAdSearchEntity")
        db.execSQL("ALTER TABLE DeltaAdSearchEntityTemp RENAME TO DeltaAdSearchEntity")
    }
}
