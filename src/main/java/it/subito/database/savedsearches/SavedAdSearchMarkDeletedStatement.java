/*
 * Holds the shared Room statement that soft-deletes one saved search by setting its deleted flag
 * to 1; the single parameter is the row id.
 */
package it.subito.database.savedsearches;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class SavedAdSearchMarkDeletedStatement extends SharedSQLiteStatement {
    @Override
    @NonNull
    public final String createQuery() {
        return "UPDATE SavedAdSearchEntity SET deleted = 1 WHERE id == ?";
    }

    public SavedAdSearchMarkDeletedStatement(RoomDatabase roomdatabase) {
        super(roomdatabase);
    }
}
