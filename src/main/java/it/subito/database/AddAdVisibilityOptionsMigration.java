/*
 * Adds two nullable INTEGER columns, ad_visibility_options_gallery and
 * ad_visibility_options_urgent, to FavoriteEntity between the versions the caller passes; existing
 * rows read NULL in both.
 */
package it.subito.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AddAdVisibilityOptionsMigration extends Migration {
    @Override
    public final void migrate(@NonNull SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `FavoriteEntity` ADD COLUMN `ad_visibility_options_gallery` INTEGER DEFAULT NULL");
        database.execSQL("ALTER TABLE `FavoriteEntity` ADD COLUMN `ad_visibility_options_urgent` INTEGER DEFAULT NULL");
    }

    public AddAdVisibilityOptionsMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }
}
