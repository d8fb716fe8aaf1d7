/*
 * Turns an entity into a Room delete: the query matches rows by townId, and bind fills that single
 * placeholder from the entity's town. Rows are therefore removed by town, not by entry.
 */
package app.autocomplete.town;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import autocomplete.model.AutocompleteTownItem;

final class AutocompleteTownDeleteAdapter extends EntityDeletionOrUpdateAdapter<AutocompleteTownEntity> {
    public AutocompleteTownDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    @NonNull
    protected final String createQuery() {
        return "DELETE FROM `AutocompleteTownEntity` WHERE `townId` = ?";
    }

    @Override
    protected final void bind(@NonNull SupportSQLiteStatement statement, @NonNull AutocompleteTownEntity autocompleteTownEntity) {
        AutocompleteTownItem.AutocompleteTown autocompleteTown = autocompleteTownEntity.getAutocompleteTown();
        // Only the town id is bound; createdAt and the other fields play no part in which rows are
        // removed.
        statement.bindString(1, autocompleteTown.getTownId());
    }
}
