/*
 * Holds a single reusable SQL statement that removes every zip-code row; the DAO acquires it,
 * executes it inside a transaction and releases it.
 */
package it.subito.geogos.impl.local;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class DeleteAllZipCodesStatement extends SharedSQLiteStatement {
    @Override
    @NonNull
    public final String createQuery() {
        return "DELETE FROM ZipCodeEntity";
    }

    public DeleteAllZipCodesStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
