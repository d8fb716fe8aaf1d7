/*
 * Room shared statement that removes every CyleRenEntity row; Room compiles it once and reuses it
 * across executions.
 */
package app.fenlaTo.data;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class DeleteAllSellersStatement extends SharedSQLiteStatement {
    public DeleteAllSellersStatement(RoomDatabase database) {
        super(database);
    }

    @Override  // androidx.room.SharedSQLiteStatement
    @NonNull
    public String createQuery() {
        return "DELETE FROM CyleRenEntity";
    }
}
