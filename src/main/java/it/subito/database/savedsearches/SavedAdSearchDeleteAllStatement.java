/*
 * Holds the shared Room statement that deletes every row of SavedAdSearchEntity; the SQL binds no
 * parameters, so one compiled statement serves every call.
 */
package it.subito.database.savedsearches;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class SavedAdSearchDeleteAllStatement extends SharedSQLiteStatement {
    @Override
    @NonNull
    public final String createQuery() {
        return "DELETE FROM SavedAdSearchEntity";
    }

    public SavedAdSearchDeleteAllStatement(RoomDatabase roomdatabase) {
        super(roomdatabase);
    }
}
