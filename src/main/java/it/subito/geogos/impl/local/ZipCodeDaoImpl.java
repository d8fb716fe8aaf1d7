/*
 * Carries out the ZipCodeDao operations on the shared database, with each call handed to
 * CoroutinesRoom.execute and resumed through the given continuation. Writes pass true so they run
 * in a transaction context. Upserts go through an upsertion adapter that combines the insert and
 * update adapters, and deletes reuse one shared statement. Reads acquire a pooled query, map each
 * cursor row to a ZipCodeEntity and release the cursor and query in finally.
 */
package it.subito.geogos.impl.local;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.geo.ZipCodeEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ZipCodeDaoImpl implements ZipCodeDao {
    private final GeoGosDatabase_Impl database;
    /**
     * A shared statement that must be acquired and released around each use, so concurrent callers
     * do not execute one compiled statement at the same time.
     */
    private final SharedSQLiteStatement deleteAllStatement;
    private final EntityUpsertionAdapter<ZipCodeEntity> upsertAdapter;

    public ZipCodeDaoImpl(@NonNull GeoGosDatabase_Impl geoGosDatabase_Impl) {
        this.database = geoGosDatabase_Impl;
        this.deleteAllStatement = new DeleteAllZipCodesStatement(geoGosDatabase_Impl);
        // The upsertion adapter first tries the plain INSERT and falls back to the UPDATE when the
        // row's key already exists.
        this.upsertAdapter = new EntityUpsertionAdapter<>(new ZipCodeInsertionAdapter(geoGosDatabase_Impl), new ZipCodeUpdateAdapter(geoGosDatabase_Impl));
    }

    @Override
    public final Object upsertAll(final ZipCodeEntity[] zipCodeEntityArr, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, (Callable) new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // Wrapping the whole array in one transaction makes the batch all-or-nothing. If
                // one row fails, earlier rows roll back too. An empty array commits an empty
                // transaction.
                ZipCodeDaoImpl.this.database.beginTransaction();
                try {
                    ZipCodeDaoImpl.this.upsertAdapter.upsert(zipCodeEntityArr);
                    ZipCodeDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ZipCodeDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object getAll(Continuation<? super List<ZipCodeEntity>> continuation) {
        // The query is acquired outside the callable and released in its finally, so it is
        // released only if the callable actually runs.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM ZipCodeEntity ORDER BY town, province", 0);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<List<ZipCodeEntity>>() {
            @Override
            @NonNull
            public List<ZipCodeEntity> call() throws Exception {
                // Columns are looked up by name rather than position, so the mapping stays correct
                // if the SELECT * column order changes. A missing column throws.
                Cursor query = DBUtil.query(ZipCodeDaoImpl.this.database, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "province");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "town");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "zipCode");
                    // getCount sizes the list to the row count up front, and rows are added in the
                    // ORDER BY order (town, then province). The order among rows that share both
                    // values is left to SQLite.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        arrayList.add(new ZipCodeEntity(query.getString(columnIndexOrThrow), query.getString(columnIndexOrThrow2), query.getString(columnIndexOrThrow3)));
                    }
                    return arrayList;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override
    public final Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, (Callable) new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // The statement is released in the outer finally, so it goes back to the pool even
                // when the transaction itself throws.
                SupportSQLiteStatement acquire = ZipCodeDaoImpl.this.deleteAllStatement.acquire();
                try {
                    ZipCodeDaoImpl.this.database.beginTransaction();
                    try {
                        // Deletes every row. The number of rows removed is discarded, and an empty
                        // table simply deletes nothing.
                        acquire.executeUpdateDelete();
                        ZipCodeDaoImpl.this.database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        ZipCodeDaoImpl.this.database.endTransaction();
                    }
                } finally {
                    ZipCodeDaoImpl.this.deleteAllStatement.release(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public final Object findZipCodesByTown(String townQuery, Continuation<? super List<ZipCodeEntity>> continuation) {
        // The one placeholder is bound before execution, and both sides are lowered for a
        // case-insensitive match. For example, the query "MA" binds as %ma% and matches both
        // "Roma" and "Mantova". Any % or _ in the query also works as a LIKE wildcard.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM ZipCodeEntity WHERE LOWER(town) LIKE '%' || LOWER(?) || '%' ORDER BY town, province", 1);
        acquire.bindString(1, townQuery);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<List<ZipCodeEntity>>() {
            @Override
            @NonNull
            public List<ZipCodeEntity> call() throws Exception {
                Cursor query = DBUtil.query(ZipCodeDaoImpl.this.database, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "province");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "town");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "zipCode");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        arrayList.add(new ZipCodeEntity(query.getString(columnIndexOrThrow), query.getString(columnIndexOrThrow2), query.getString(columnIndexOrThrow3)));
                    }
                    return arrayList;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }
}
