/*
 * Room auto-migration spec whose annotation drops the ad_legacyAdJson column from the
 * FavoriteEntity table.
 */
package app.storage.migration;

import androidx.room.DeleteColumn;
import androidx.room.migration.AutoMigrationSpec;

@DeleteColumn(columnName = "ad_legacyAdJson", tableName = "FavoriteEntity")
public final class FavoriteAdMigrationSpec implements AutoMigrationSpec {
}
