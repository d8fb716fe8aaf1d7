/*
 * Wraps a favorites DAO and an array of favorites as a one-argument Kotlin function. When invoked
 * with a Continuation, it passes the DAO, the array and that continuation to
 * FavoriteDao.truncateAndInsert and returns that call's result unchanged.
 */
package it.subito.database.favorites;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class FavoritesInsertLambda implements Function1 {
    public final FavoriteDaoImpl dao;
    public final FavoriteEntity[] entities;

    public FavoritesInsertLambda(FavoriteDaoImpl favoriteDaoImpl, FavoriteEntity[] favoriteEntityArr) {
        this.dao = favoriteDaoImpl;
        this.entities = favoriteEntityArr;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The single argument is cast to Continuation, so invoking this with any other type throws
        // ClassCastException.
        Continuation continuation = (Continuation) obj;
        FavoriteDaoImpl dao = this.dao;
        return FavoriteDao.truncateAndInsert(dao, this.entities, continuation);
    }
}
