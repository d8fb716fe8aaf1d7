/*
 * Supplies Room's shared statement that removes every row of FavoriteEntity; it has no
 * placeholders, so a caller executes it without binding anything.
 */
package it.subito.database.favorites;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class DeleteAllFavoritesStatement extends SharedSQLiteStatement {
    @Override // androidx.room.SharedSQLiteStatement
    @NonNull
    public final String createQuery() {
        return "DELETE FROM FavoriteEntity";
    }

    public DeleteAllFavoritesStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
