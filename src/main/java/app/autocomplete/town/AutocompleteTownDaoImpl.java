/*
 * Implements the town DAO on Room. Each write wraps one adapter or shared statement in a database
 * transaction inside a Callable, run through CoroutinesRoom.execute. Reads build a Callable that
 * maps cursor rows to entities, and a Flow re-runs it whenever the table changes. The insert and
 * delete adapters and the trim statement are built once in the constructor against one database
 * and reused on every call. Insert does not trim, so the table shrinks to the newest 20 only when
 * deleteOldest is called.
 */
package app.autocomplete.town;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import autocomplete.model.AutocompleteTownItem;

import it.subito.townbottomsheet.impl.saved.AutocompleteTownDatabase_Impl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class AutocompleteTownDaoImpl implements AutocompleteTownDao {
    private final AutocompleteTownDatabase_Impl database;
    private final EntityInsertionAdapter<AutocompleteTownEntity> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<AutocompleteTownEntity> deletionAdapter;
    /**
     * Compiled once and shared between calls; each acquire must be paired with a release, which
     * deleteOldest does in its outer finally.
     */
    private final SharedSQLiteStatement trimStatement;

    public AutocompleteTownDaoImpl(@NonNull AutocompleteTownDatabase_Impl autocompleteTownDatabase_Impl) {
        this.database = autocompleteTownDatabase_Impl;
        this.insertionAdapter = new AutocompleteTownInsertAdapter(autocompleteTownDatabase_Impl);
        this.deletionAdapter = new AutocompleteTownDeleteAdapter(autocompleteTownDatabase_Impl);
        this.trimStatement = new AutocompleteTownTrimStatement(autocompleteTownDatabase_Impl);
    }

    @Override
    public final Object insert(AutocompleteTownEntity autocompleteTown, Continuation<? super Unit> $completion) {
        Callable<Unit> callable = new Callable<Unit>() {
            @Override
            @NonNull
            public final Unit call() throws Exception {
                database.beginTransaction();
                try {
                    insertionAdapter.insert(autocompleteTown);
                    // Without this mark endTransaction rolls the insert back, and an exception
                    // from insert skips it, so a failed write is undone.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        };
        // Passing true runs the callable on Room's transaction executor and suspends the caller
        // through the continuation instead of blocking it.
        return CoroutinesRoom.execute(database, true, callable, $completion);
    }

    @Override
    public final Object deleteOldest(Continuation<? super Unit> $completion) {
        Callable<Unit> callable = new Callable<Unit>() {
            @Override
            @NonNull
            public final Unit call() throws Exception {
                // The statement is acquired before the transaction begins so that the outer
                // finally can release it even if beginTransaction or the delete throws.
                SupportSQLiteStatement statement = trimStatement.acquire();
                Unit unit;
                try {
                    database.beginTransaction();
                    try {
                        // Example: with 25 rows of distinct createdAt the 5 oldest are removed;
                        // with 12 rows nothing is removed.
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        unit = Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    trimStatement.release(statement);
                }
                return unit;
            }
        };
        return CoroutinesRoom.execute(database, true, callable, $completion);
    }

    @Override
    public final Flow<List<AutocompleteTownEntity>> observeRecent() {
        // The query has zero bind arguments. It is not released after each run because the Flow
        // runs the callable many times.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM AutocompleteTownEntity ORDER BY createdAt DESC LIMIT 20",
                0);
        // Any write to this table invalidates the Flow, which then runs the callable again and
        // emits a fresh list.
        String[] tableNames = {"AutocompleteTownEntity"};
        Callable<List<AutocompleteTownEntity>> callable = new Callable<List<AutocompleteTownEntity>>() {
            @Override
            @NonNull
            public final List<AutocompleteTownEntity> call() throws Exception {
                Cursor cursor = DBUtil.query(database, query, false, null);
                List<AutocompleteTownEntity> list;
                try {
                    // Column positions are looked up by name on every run; a missing column throws
                    // before any row is read.
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                    int townIndex = CursorUtil.getColumnIndexOrThrow(cursor, "town");
                    int townIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "townId");
                    int provinceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "province");
                    int provinceCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "provinceCode");
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long createdAt = cursor.getLong(createdAtIndex);
                        String town = cursor.getString(townIndex);
                        String townId = cursor.getString(townIdIndex);
                        String province = cursor.getString(provinceIndex);
                        String provinceCode = cursor.getString(provinceCodeIndex);
                        AutocompleteTownItem.AutocompleteTown autocompleteTown =
                                new AutocompleteTownItem.AutocompleteTown(town, townId, province, provinceCode);
                        // Rows arrive newest first, at most 20 of them, following the query's
                        // order and limit; an empty table yields an empty list.
                        list.add(new AutocompleteTownEntity(autocompleteTown, createdAt));
                    }
                } finally {
                    cursor.close();
                }
                return list;
            }

            @Override
            protected final void finalize() {
                query.release();
            }
        };
        return CoroutinesRoom.createFlow(database, false, tableNames, callable);
    }

    @Override
    public final Object delete(AutocompleteTownEntity autocompleteTown, Continuation<? super Unit> $completion) {
        Callable<Unit> callable = new Callable<Unit>() {
            @Override
            @NonNull
            public final Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // The adapter matches on townId alone, so every saved row for that town is
                    // deleted, whatever its createdAt.
                    deletionAdapter.handle(autocompleteTown);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        };
        return CoroutinesRoom.execute(database, true, callable, $completion);
    }
}
