/*
 * Adds the non-null ad_advertiserProTrxEnabled column to FavoriteEntity between the versions the
 * caller passes.
 */
package it.subito.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AddAdvertiserProTrxMigration extends Migration {
    @Override
    public final void migrate(@NonNull SupportSQLiteDatabase database) {
        // SQLite rejects a NOT NULL column added by ALTER TABLE unless it has a non-null default,
        // so existing rows take false.
        database.execSQL("ALTER TABLE `FavoriteEntity` ADD COLUMN `ad_advertiserProTrxEnabled` INTEGER NOT NULL DEFAULT false");
    }

    public AddAdvertiserProTrxMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }
}
