/*
 * Holds the shared Room statement that sets checkNewUrl and adsDelta for one delta row; parameters
 * bind in order as url, delta, then savedAdSearchId.
 */
package it.subito.database.savedsearches.delta;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class DeltaAdSearchUpdateStatement extends SharedSQLiteStatement {
    @Override
    @NonNull
    public final String createQuery()
    {
        return "UPDATE DeltaAdSearchEntity SET checkNewUrl = ?, adsDelta = ? WHERE savedAdSearchId == ?";
    }

    public DeltaAdSearchUpdateStatement(RoomDatabase roomdatabase)
    {
        super(roomdatabase);
    }
}
