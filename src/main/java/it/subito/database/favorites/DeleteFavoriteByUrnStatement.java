/*
 * Supplies Room's shared statement that deletes the FavoriteEntity rows whose ad_urn equals its
 * single placeholder, which a caller must bind at index 1 before executing it.
 */
package it.subito.database.favorites;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class DeleteFavoriteByUrnStatement extends SharedSQLiteStatement {
    @Override // androidx.room.SharedSQLiteStatement
    @NonNull
    public final String createQuery() {
        return "DELETE FROM FavoriteEntity WHERE ad_urn = ?";
    }

    public DeleteFavoriteByUrnStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
