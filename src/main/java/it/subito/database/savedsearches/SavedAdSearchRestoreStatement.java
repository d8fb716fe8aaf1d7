/*
 * Holds the shared Room statement that clears the deleted flag, setting it to 0, for the saved
 * search whose id is bound to its only parameter.
 */
package it.subito.database.savedsearches;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class SavedAdSearchRestoreStatement extends SharedSQLiteStatement {
    @Override
    @NonNull
    public final String createQuery() {
        return "UPDATE SavedAdSearchEntity SET deleted = 0 WHERE id == ?";
    }

    public SavedAdSearchRestoreStatement(RoomDatabase roomdatabase) {
        super(roomdatabase);
    }
}
