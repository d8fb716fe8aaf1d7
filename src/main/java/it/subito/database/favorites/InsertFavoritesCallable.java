/*
 * Inserts an array of favorites through the DAO's insertion adapter inside one transaction, so
 * either the whole array is committed or, if insert throws, nothing is; it returns Unit for a
 * Kotlin caller.
 */
package it.subito.database.favorites;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

import kotlin.Unit;

final class InsertFavoritesCallable implements Callable<Object> {
    final FavoriteDaoImpl dao;
    final FavoriteEntity[] entities;

    InsertFavoritesCallable(FavoriteDaoImpl favoriteDaoImpl, FavoriteEntity[] favoriteEntityArr) {
        this.dao = favoriteDaoImpl;
        this.entities = favoriteEntityArr;
    }

    @Override // java.util.concurrent.Callable
    @NonNull
    public final Object call() throws Exception {
        this.dao.getDatabase().beginTransaction();
        try {
            this.dao.getInsertionAdapter().insert(this.entities);
            // Only reached when insert returned for the whole array; without it endTransaction
            // rolls every row back.
            this.dao.getDatabase().setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.getDatabase().endTransaction();
        }
    }
}
