/*
 * Rebuilds the SeenAdEntity table with a primary key made of the pair ad_urn and userId, and
 * carries over the ad_urn, userId and timestamp of each old row. It creates a temporary table with
 * the new key, copies the rows into it, drops the old table and renames the copy. The four
 * statements must run in that order: the copy needs both tables to exist, and the rename needs the
 * old name to be free.
 */
package it.subito.lastseenads.impl.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import org.intellij.lang.annotations.Language

internal class Migration1To2(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {

    override fun migrate(database: SupportSQLiteDatabase) {
        @Language("SQL")
        val sqlCreateTable =
            """CREATE TABLE `SeenAdEntity_temp` (
                        `ad_urn` TEXT NOT NULL, 
                        `userId` TEXT NOT NULL,
                        `timestamp` INTEGER NOT NULL,
                         PRIMARY KEY(`ad_urn`, `userId`))"""

        @Language("SQL")
        val sqlPopulateTempTable =
            """INSERT INTO `SeenAdEntity_temp` (
                        `ad_urn`, 
                        `userId`,
                        `timestamp`
                        )
                    SELECT `ad_urn`, `userId`, `timestamp` 
                    FROM `SeenAdEntity`"""

        @Language("SQL")
        val sqlDeleteTable = "DROP TABLE `SeenAdEntity`"

        @Language("SQL")
        val sqlRenameTable = "ALTER TABLE `SeenAdEntity_temp` RENAME TO `SeenAdEntity`"

        database.run {
            execSQL(sqlCreateTable)
            execSQL(sqlPopulateTempTable)
            execSQL(sqlDeleteTable)
            execSQL(sqlRenameTable)
        }
    }
}
