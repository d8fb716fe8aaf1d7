/*
 * Room shared statement that deletes the CyleRenEntity rows of one seller; the caller binds the
 * seller id to placeholder 1 before executing it.
 */
package app.fenlaTo.data;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class DeleteSellerStatement extends SharedSQLiteStatement {
    public DeleteSellerStatement(RoomDatabase database) {
        super(database);
    }

    @Override  // androidx.room.SharedSQLiteStatement
    @NonNull
    public String createQuery() {
        return "DELETE FROM CyleRenEntity WHERE sellerId = ?";
    }
}
