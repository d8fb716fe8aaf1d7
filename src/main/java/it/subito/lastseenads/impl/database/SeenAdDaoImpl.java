/*
 * Implements the seen-ads queries over one SeenAdDatabase_Impl, turning each suspending DAO call
 * into a Callable run by CoroutinesRoom. Writes pass true to execute so they run in Room's
 * transaction context, and they wrap their statement in begin, set-successful and end; reads pass
 * false. The two delete statements are pooled SharedSQLiteStatements, shared with helper classes
 * through static accessors, while the count and observe queries acquire a fresh RoomSQLiteQuery
 * per call. observeSeenAds returns a Flow that re-runs its query whenever SeenAdEntity changes.
 */
package it.subito.lastseenads.impl.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SeenAdDaoImpl implements SeenAdDao {
    // Concrete database type; every statement and adapter below is built on it.
    private final SeenAdDatabase_Impl database;

    // Reused across calls: each run acquires it, binds fresh arguments and releases it in a
    // finally.
    private final SharedSQLiteStatement deleteOldestStatement;

    private final SharedSQLiteStatement deleteOtherUsersStatement;

    private final EntityInsertionAdapter<SeenAdEntity> insertionAdapter;

    public SeenAdDaoImpl(@NonNull final SeenAdDatabase_Impl __db) {
        this.database = __db;
        // Insert uses INSERT OR REPLACE, so re-inserting the same ad and user updates the existing
        // row.
        this.insertionAdapter = new SeenCalvoViaAdapter(__db);
        this.deleteOldestStatement = new DeleteOldestAdsStatement(__db);
        this.deleteOtherUsersStatement = new DeleteOtherUsersStatement(__db);
    }

    // Accessors for helper classes outside this one
    static RoomDatabase databaseOf(SeenAdDaoImpl dao) {
        return dao.database;
    }

    static SharedSQLiteStatement deleteOldestStatementOf(SeenAdDaoImpl dao) {
        return dao.deleteOldestStatement;
    }

    @Override
    public Object trimOldestSeenAds(final String userId, final int maxCount,
            final Continuation<? super Unit> continuation) {
        // true selects Room's write path; the callable does the binding and the transaction
        // itself.
        return CoroutinesRoom.execute(this.database, true, new DeleteOldestAdsCallable(this, userId, maxCount), continuation);
    }

    @Override
    public Object insertSeenAd(final SeenAdEntity seenAd, final String userId,
            final Continuation<? super Unit> continuation) {
        final InsertAndTrimBlock insertAndTrimBlock = new InsertAndTrimBlock(this, seenAd, userId);
        // withTransaction opens one transaction around whatever DefaultImpls.insertSeenAd does, so
        // its database calls commit or roll back together.
        return RoomDatabaseKt.withTransaction(this.database, insertAndTrimBlock, continuation);
    }

    @Override
    public Object countSeenAds(final String userId, final Continuation<? super Integer> continuation) {
        // Acquired per call and released after its single run in the finally below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM SeenAdEntity WHERE userId = ?", 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, userId);
        // Lets Room cancel the running query when the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            @NonNull
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(SeenAdDaoImpl.this.database, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        final int _tmp;
                        _tmp = _cursor.getInt(0);
                        _result = _tmp;
                    } else {
                        // COUNT(*) always yields one row, so this fallback only guards an empty
                        // cursor; an unknown user gives 0 from the row itself.
                        _result = 0;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Flow<List<SeenAdEntity>> observeSeenAds(final String userId) {
        // Newest first: stored timestamps 5, 9, 7 come out as 9, 7, 5.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SeenAdEntity WHERE userId = ? ORDER BY timestamp DESC", 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, userId);
        // The table list ties the Flow to the invalidation tracker: every write to SeenAdEntity
        // re-runs the callable and emits a new list.
        return CoroutinesRoom.createFlow(this.database, false, new String[] {"SeenAdEntity"}, new Callable<List<SeenAdEntity>>() {
            @Override
            @NonNull
            public List<SeenAdEntity> call() throws Exception {
                Cursor _cursor = DBUtil.query(SeenAdDaoImpl.this.database, _statement, false, null);
                try {
                    // Column positions are looked up by name once per run, and a missing column
                    // throws instead of reading wrong data.
                    int _cursorIndexOfAdUrn = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_urn");
                    int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    // Sized to the row count; an empty result is an empty list, never null.
                    List<SeenAdEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpAdUrn = _cursor.getString(_cursorIndexOfAdUrn);
                        String _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        long _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        _result.add(new SeenAdEntity(_tmpAdUrn, _tmpUserId, _tmpTimestamp));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The bound statement is reused by each re-run of the Flow, so it is released only
                // when this callable is garbage-collected.
                _statement.release();
            }
        });
    }

    @Override
    public Object deleteAdsByUrns(final List<String> adUrns, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                StringBuilder _stringBuilder = StringUtil.newStringBuilder();
                // Matches ad_urn alone, so rows with these urns are removed for every user, not
                // only the current one.
                _stringBuilder.append("DELETE FROM SeenAdEntity WHERE ad_urn IN (");
                // One placeholder per urn: two urns give IN (?,?), bound in list order below.
                StringUtil.appendPlaceholders(_stringBuilder, adUrns.size());
                _stringBuilder.append(")");
                String _sql = _stringBuilder.toString();
                // Compiled per call because the placeholder count varies with the list size.
                SupportSQLiteStatement _stmt = SeenAdDaoImpl.this.database.compileStatement(_sql);
                int _argIndex = 1;
                for (String _item : adUrns) {
                    _stmt.bindString(_argIndex, _item);
                    _argIndex++;
                }
                SeenAdDaoImpl.this.database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    SeenAdDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    SeenAdDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final SeenAdEntity seenAd, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                SeenAdDaoImpl.this.database.beginTransaction();
                try {
                    // Room's insert adapter binds the entity and executes the pooled INSERT OR
                    // REPLACE.
                    SeenAdDaoImpl.this.insertionAdapter.insert(seenAd);
                    SeenAdDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    SeenAdDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAdsForOtherUsers(final String currentUserId,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                final SharedSQLiteStatement sharedSQLiteStatement = SeenAdDaoImpl.this.deleteOtherUsersStatement;
                final SupportSQLiteStatement supportSQLiteStatementAcquire = sharedSQLiteStatement.acquire();
                // Binds the user to keep; that user's rows survive and all others are deleted.
                supportSQLiteStatementAcquire.bindString(1, currentUserId);
                try {
                    SeenAdDaoImpl.this.database.beginTransaction();
                    try {
                        supportSQLiteStatementAcquire.executeUpdateDelete();
                        SeenAdDaoImpl.this.database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        SeenAdDaoImpl.this.database.endTransaction();
                    }
                } finally {
                    // Released in the outer finally so the pooled statement returns even if the
                    // transaction cannot start.
                    SeenAdDaoImpl.this.deleteOtherUsersStatement.release(supportSQLiteStatementAcquire);
                }
            }
        }, continuation);
    }
}
