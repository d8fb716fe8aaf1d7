/*
 * Pooled SQL that deleteAdsForOtherUsers binds with the current user id to remove every row
 * belonging to any other user.
 */
package it.subito.lastseenads.impl.database;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class DeleteOtherUsersStatement extends SharedSQLiteStatement {
    public DeleteOtherUsersStatement(RoomDatabase db) {
        super(db);
    }

    @NonNull
    @Override
    public String createQuery() {
        return "DELETE FROM SeenAdEntity WHERE userId != ?";
    }
}
