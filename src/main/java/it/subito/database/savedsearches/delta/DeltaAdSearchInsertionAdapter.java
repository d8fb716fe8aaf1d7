/*
 * Writes delta records with INSERT OR REPLACE, so a row that conflicts with an existing one on a
 * unique or primary key replaces it instead of raising an error.
 */
package it.subito.database.savedsearches.delta;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

final class DeltaAdSearchInsertionAdapter extends EntityInsertionAdapter<DeltaAdSearchEntity> {
    @Override
    protected final void bind(@NonNull SupportSQLiteStatement supportsqlitestatement, @NonNull DeltaAdSearchEntity entity) {
        supportsqlitestatement.bindString(1, entity.getSavedAdSearchId());
        supportsqlitestatement.bindString(2, entity.getCheckNewUrl());
        supportsqlitestatement.bindLong(3, entity.getAdsDelta());
        supportsqlitestatement.bindLong(4, entity.getSavedAdSearchLastUpdate());
    }

    @Override
    @NonNull
    protected final String createQuery()
    {
        return "INSERT OR REPLACE INTO `DeltaAdSearchEntity` (`savedAdSearchId`,`checkNewUrl`,`adsDelta`,`savedAdSearchLastUpdate`) VALUES (?,?,?,?)";
    }

    public DeltaAdSearchInsertionAdapter(RoomDatabase roomdatabase)
    {
        super(roomdatabase);
    }
}
