/*
 * Upgrades the schema from version 1 to version 2. It adds a ready flag to Identity, rebuilds the
 * Event table together with its index, and creates an empty Configuration table. The statements
 * run in the listed order through execSQL. Existing identities that have both an environment id
 * and a token are marked ready, and all others get 0.
 */
package com.oblera.pulse.tracker.internal.repository;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class Migration1To2 extends Migration {

    Migration1To2() {
        super(1, 2);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        // The old index is dropped before the rename so that the rebuilt Event table can create an
        // index with the same name.
        for (String sql : new String[] {
        "ALTER TABLE `Identity` ADD COLUMN `ready` INTEGER NOT NULL DEFAULT 0",
        "UPDATE `Identity` SET `ready`=1 WHERE (`environment_id` IS NOT NULL AND `jwe_token` IS NOT NULL)",
        "DROP INDEX `index_Event_identity_ref`",
        "ALTER TABLE `Event` RENAME TO `Event_tmp`"
        }) {
            database.execSQL(sql);
        }

        // INSERT ... SELECT * copies by column position, so the old Event table must have exactly
        // the four columns _id, body, identity_ref and ready, in that order.
        for (String sql : new String[] {
        "CREATE TABLE IF NOT EXISTS `Event` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `body` TEXT NOT NULL, `identity_ref` INTEGER NOT NULL, `ready` INTEGER NOT NULL)",
        "CREATE INDEX `index_Event_identity_ref` ON `Event` (`identity_ref`)",
        "INSERT INTO `Event` SELECT * FROM `Event_tmp`",
        "DROP TABLE `Event_tmp`"
        }) {
            database.execSQL(sql);
        }

        // Configuration starts with no rows; _id is a plain NOT NULL primary key, so its values
        // come from whoever inserts rows.
        database.execSQL("CREATE TABLE IF NOT EXISTS `Configuration` (`_id` INTEGER NOT NULL, " +
                "`cis` TEXT, `data_collector` TEXT, `min_version` INTEGER, `cis_refresh_interval` INTEGER, " +
                "PRIMARY KEY(`_id`))");
    }
}
