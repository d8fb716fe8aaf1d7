/*
 * Declares the suspending zip-code operations: a bulk upsert, a full listing, a full delete and a
 * case-insensitive substring search on town. Both reads return rows sorted by town and then
 * province.
 */
package it.subito.geogos.impl.local;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Upsert;

import app.geo.ZipCodeEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

@Dao
public interface ZipCodeDao {
    @Upsert
    Object upsertAll(@NotNull ZipCodeEntity[] zipCodeEntityArr, @NotNull Continuation<? super Unit> continuation);

    @Query("SELECT * FROM ZipCodeEntity ORDER BY town, province")
    Object getAll(@NotNull Continuation<? super List<ZipCodeEntity>> continuation);

    @Query("DELETE FROM ZipCodeEntity")
    Object deleteAll(@NotNull Continuation<? super Unit> continuation);

    /**
     * The query is wrapped in % on both sides, so it matches anywhere in the town name. An empty
     * query matches every row.
     */
    @Query("SELECT * FROM ZipCodeEntity WHERE LOWER(town) LIKE '%' || LOWER(:query) || '%' ORDER BY town, province")
    Object findZipCodesByTown(@NotNull String query, @NotNull Continuation<? super List<ZipCodeEntity>> continuation);
}
