/*
 * Flattens a TownSearchEntity into the twelve columns of an INSERT OR IGNORE statement. The region
 * fills four columns, then the province four, then the town four. Room compiles createQuery once
 * and calls bind for each entity, so the bind indexes here must line up with the column list in
 * createQuery. TownSearchDao_Impl.getAll reads the same column names back.
 */
package it.subito.database.search.town;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.ads.location.RegionEntity;
import app.ads.location.ProvinceEntity;
import app.ads.location.TownEntity;

final class TownSearchInsertionAdapter extends EntityInsertionAdapter {
    @Override
    protected final void bind(@NonNull SupportSQLiteStatement supportSQLiteStatement, @NonNull Object obj) {
        TownSearchEntity townSearchEntity = (TownSearchEntity) obj;
        RegionEntity region = townSearchEntity.getRegion();
        // Indexes 1 to 4 carry the region, in the order region_id, region_displayValue,
        // region_friendlyName, region_neighborRegionsId.
        supportSQLiteStatement.bindString(1, region.getId());
        supportSQLiteStatement.bindString(2, region.getDisplayValue());
        supportSQLiteStatement.bindString(3, region.getFriendlyName());
        // The neighbor-regions id is the only value that may be absent. It is bound as SQL NULL,
        // and every other field is bound with bindString.
        if (region.getNeighborRegionsId() == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, region.getNeighborRegionsId());
        }
        ProvinceEntity province = townSearchEntity.getProvince();
        // Indexes 5 to 8 carry the province: id, displayValue, friendlyName, shortDisplayValue.
        supportSQLiteStatement.bindString(5, province.getId());
        supportSQLiteStatement.bindString(6, province.getDisplayValue());
        supportSQLiteStatement.bindString(7, province.getFriendlyName());
        supportSQLiteStatement.bindString(8, province.getShortDisplayValue());
        TownEntity town = townSearchEntity.getTown();
        // Indexes 9 to 12 carry the town. The last one holds the zones flag.
        supportSQLiteStatement.bindString(9, town.getId());
        supportSQLiteStatement.bindString(10, town.getDisplayValue());
        supportSQLiteStatement.bindString(11, town.getFriendlyName());
        // SQLite has no boolean type, so hasZones is stored as 1 or 0. The reader turns any
        // non-zero value back into true.
        supportSQLiteStatement.bindLong(12, town.getHasZones() ? 1L : 0L);
    }

    @NonNull
    @Override
    protected final String createQuery() {
        // With OR IGNORE, an insert that violates a constraint on the table is silently skipped
        // and raises no exception.
        return "INSERT OR IGNORE INTO `TownSearchEntity` (`region_id`,`region_displayValue`,`region_friendlyName`,`region_neighborRegionsId`,`province_id`,`province_displayValue`,`province_friendlyName`,`province_shortDisplayValue`,`town_id`,`town_displayValue`,`town_friendlyName`,`town_hasZones`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    public TownSearchInsertionAdapter(RoomDatabase database) {
        super(database);
    }
}
