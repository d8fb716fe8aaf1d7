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
        // The statement is acquired outside the transaction and released in the outer finally.
        // That way it is handed back even if beginTransaction throws.
        SupportSQLiteStatement acquire = FavoriteDaoImpl.getDeleteAllStatement(this.dao).acquire();
        try {
            FavoriteDaoImpl.getDatabase(this.dao).beginTransaction();
            try {
                // The affected-row count is ignored. Unit is returned whether zero rows or many
                // were deleted.
                acquire.executeUpdateDelete();
                FavoriteDaoImpl.getDatabase(this.dao).setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                FavoriteDaoImpl.getDatabase(this.dao).endTransaction();
            }
        } finally {
            FavoriteDaoImpl.getDeleteAllStatement(this.dao).release(acquire);
        }
    }
}
