/*
 * Binds a DeltaAdSearchEntity onto Room's UPDATE for its table, finding the row by savedAdSearchId
 * and rewriting all four columns.
 */
package it.subito.database.savedsearches.delta;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

final class DeltaAdSearchUpdateAdapter extends EntityDeletionOrUpdateAdapter<DeltaAdSearchEntity> {
    @Override
    protected final void bind(@NonNull SupportSQLiteStatement supportsqlitestatement, @NonNull DeltaAdSearchEntity entity) {
        supportsqlitestatement.bindString(1, entity.getSavedAdSearchId());
        supportsqlitestatement.bindString(2, entity.getCheckNewUrl());
        supportsqlitestatement.bindLong(3, entity.getAdsDelta());
        supportsqlitestatement.bindLong(4, entity.getSavedAdSearchLastUpdate());
        // Position 5 is the WHERE key, the same savedAdSearchId bound at 1, so an update never
        // changes which row the key names.
        supportsqlitestatement.bindString(5, entity.getSavedAdSearchId());
    }

    @Override
    @NonNull
    protected final String createQuery()
    {
        // OR ABORT makes a constraint failure stop this statement and undo its changes.
        return "UPDATE OR ABORT `DeltaAdSearchEntity` SET `savedAdSearchId` = ?,`checkNewUrl` = ?,`adsDelta` = ?,`savedAdSearchLastUpdate` = ? WHERE `savedAdSearchId` = ?";
    }

    public DeltaAdSearchUpdateAdapter(RoomDatabase roomdatabase)
    {
        super(roomdatabase);
    }
}
