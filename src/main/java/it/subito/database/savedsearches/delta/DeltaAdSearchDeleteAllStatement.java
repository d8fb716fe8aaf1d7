/*
 * Holds the shared Room statement that removes every row from DeltaAdSearchEntity; it binds no
 * parameters, so the same compiled statement is reused as is.
 */
package it.subito.database.savedsearches.delta;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class DeltaAdSearchDeleteAllStatement extends SharedSQLiteStatement {
    @Override
    @NonNull
    public final String createQuery()
    {
        return "DELETE FROM DeltaAdSearchEntity";
    }

    public DeltaAdSearchDeleteAllStatement(RoomDatabase roomdatabase)
    {
        super(roomdatabase);
    }
}
