/*
 * Adds a non-null ad_search_hash_code INTEGER column to SavedAdSearchEntity, between the versions
 * passed to the constructor, with every existing row starting at 0.
 */
package it.subito.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AddSearchHashCodeMigration extends Migration {
    @Override
    public final void migrate(@NonNull SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `SavedAdSearchEntity` ADD COLUMN `ad_search_hash_code` INTEGER NOT NULL DEFAULT 0");
    }

    public AddSearchHashCodeMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }
}
