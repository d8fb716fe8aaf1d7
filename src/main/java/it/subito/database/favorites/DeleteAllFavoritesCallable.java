/*
 * Deletes every FavoriteEntity row inside one database transaction, using the DAO's shared clear
 * statement, and returns Kotlin's Unit so a Kotlin caller gets a plain result.
 */
package it.subito.database.favorites;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

final class DeleteAllFavoritesCallable implements Callable<Object> {
    final FavoriteDaoImpl dao;

    DeleteAllFavoritesCallable(FavoriteDaoImpl favoriteDaoImpl) {
        this.dao = favoriteDaoImpl;
    }

    @Override // java.util.concurrent.Callable
    @NonNull
    public final Object call() throws Exception {
        // The statement is acquired before the transaction opens and released in the outer
        // finally, so it is handed back for reuse even when the delete or the transaction throws.
        SupportSQLiteStatement acquire = this.dao.getClearStatement().acquire();
        try {
            this.dao.getDatabase().beginTransaction();
            try {
                acquire.executeUpdateDelete();
                // Only reached after the delete returned; if it is skipped, endTransaction rolls
                // the delete back.
                this.dao.getDatabase().setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                this.dao.getDatabase().endTransaction();
            }
        } finally {
            this.dao.getClearStatement().release(acquire);
        }
    }
}
