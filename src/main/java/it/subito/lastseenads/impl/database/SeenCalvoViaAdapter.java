/*
 * Supplies Room's insert SQL and the column binding used when SeenAdDaoImpl.insert stores a
 * SeenAdEntity.
 */
package it.subito.lastseenads.impl.database;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

final class SeenCalvoViaAdapter extends EntityInsertionAdapter<SeenAdEntity> {
    public SeenCalvoViaAdapter(RoomDatabase db) {
        super(db);
    }

    @NonNull
    @Override
    protected String createQuery() {
        // OR REPLACE: a row with the same ad_urn and userId is overwritten, which refreshes its
        // timestamp.
        return "INSERT OR REPLACE INTO `SeenAdEntity` (`ad_urn`,`userId`,`timestamp`) VALUES (?,?,?)";
    }

    @Override
    protected void bind(@NonNull SupportSQLiteStatement statement, @NonNull SeenAdEntity entity) {
        // Bind positions follow the column list order.
        statement.bindString(1, entity.getUrn());
        statement.bindString(2, entity.getUserId());
        statement.bindLong(3, entity.getTimestamp());
    }
}
