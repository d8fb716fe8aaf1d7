/*
 * Turns an entity into a Room insert of all five columns. createQuery gives the statement, and
 * bind fills its placeholders from the entity's createdAt and its town's four string fields.
 */
package app.autocomplete.town;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import autocomplete.model.AutocompleteTownItem;

final class AutocompleteTownInsertAdapter extends EntityInsertionAdapter<AutocompleteTownEntity> {
    public AutocompleteTownInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    @NonNull
    protected final String createQuery() {
        // OR REPLACE deletes any existing row that conflicts on a unique or primary key before
        // writing the new one, so saving a town again replaces it rather than failing.
        return "INSERT OR REPLACE INTO `AutocompleteTownEntity` (`createdAt`,`town`,`townId`,`province`,`provinceCode`) VALUES (?,?,?,?,?)";
    }

    @Override
    protected final void bind(@NonNull SupportSQLiteStatement statement, @NonNull AutocompleteTownEntity autocompleteTownEntity) {
        // Indices must follow the column order in createQuery: 1 createdAt, 2 town, 3 townId, 4
        // province, 5 provinceCode.
        statement.bindLong(1, autocompleteTownEntity.getCreatedAt());
        AutocompleteTownItem.AutocompleteTown autocompleteTown = autocompleteTownEntity.getAutocompleteTown();
        statement.bindString(2, autocompleteTown.getTown());
        statement.bindString(3, autocompleteTown.getTownId());
        statement.bindString(4, autocompleteTown.getProvince());
        statement.bindString(5, autocompleteTown.getProvinceCode());
    }
}
