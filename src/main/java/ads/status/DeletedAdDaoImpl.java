/*
 * Runs the DeletedAdEntity queries on the Room database through CoroutinesRoom.execute, which
 * suspends the caller while a Callable does the work. Reads pass false for the transaction flag
 * plus a cancellation signal, and writes pass true and open an explicit transaction that commits
 * only after setTransactionSuccessful. Inserts go through DeletedSolraNorAdapter, single-id
 * deletes reuse one shared DeletedAdDeleteStatement, and the multi-id lookup builds its IN list
 * per call before handing cursor work to DeletedAdIdsCallable.
 */
package ads.status;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import it.subito.syvonex.impl.database.AdStatusDatabase_Impl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class DeletedAdDaoImpl implements DeletedAdDao {
    private final AdStatusDatabase_Impl database;
    /**
     * Binds adId and timestamp into INSERT OR REPLACE, so a row clashing on a unique key is
     * replaced instead of failing the insert.
     */
    private final EntityInsertionAdapter<DeletedAdEntity> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;

    public DeletedAdDaoImpl(@NonNull AdStatusDatabase_Impl adStatusDatabase) {
        this.database = adStatusDatabase;
        this.insertionAdapter = new DeletedSolraNorAdapter(adStatusDatabase);
        this.deleteStatement = new DeletedAdDeleteStatement(adStatusDatabase);
        new DeleteAllDeletedAdsStatement(adStatusDatabase);
    }

    /**
     * Static accessor so DeletedAdIdsCallable, a separate class in this package, can query through
     * this DAO's private database field.
     */
    static RoomDatabase getDatabase(DeletedAdDaoImpl dao) {
        return dao.database;
    }

    @Override
    public final Object findLatestByAdId(String adId, Continuation<? super DeletedAdEntity> continuation) {
        // Takes a pooled query with one bind slot; the finally block in call releases it after
        // closing the cursor, even when a column lookup throws.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM DeletedAdEntity WHERE adId = ? ORDER BY timestamp DESC LIMIT 1", 1);
        acquire.bindString(1, adId);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<DeletedAdEntity>() {
            @Override
            @Nullable
            public final DeletedAdEntity call() throws Exception {
                DeletedAdEntity deletedAdEntity = null;
                Cursor cursor = DBUtil.query(DeletedAdDaoImpl.this.database, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "adId");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    // No match leaves the result null; otherwise ORDER BY timestamp DESC with
                    // LIMIT 1 picks the newest row, e.g. timestamps 100 and 250 return the 250
                    // row.
                    if (cursor.moveToFirst()) {
                        String string = cursor.getString(columnIndexOrThrow);
                        deletedAdEntity = new DeletedAdEntity(string, cursor.getLong(columnIndexOrThrow2));
                    }
                    return deletedAdEntity;
                } finally {
                    cursor.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override
    public final Object deleteByAdId(String adId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public final Unit call() throws Exception {
                // Binding happens before the try, and the outer finally hands the statement back
                // so the next deleteByAdId can acquire it again.
                SupportSQLiteStatement acquire = DeletedAdDaoImpl.this.deleteStatement.acquire();
                acquire.bindString(1, adId);
                try {
                    DeletedAdDaoImpl.this.database.beginTransaction();
                    // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
                    // endTransaction rolls the delete back; an unknown adId simply deletes zero
                    // rows.
                    try {
                        acquire.executeUpdateDelete();
                        DeletedAdDaoImpl.this.database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        DeletedAdDaoImpl.this.database.endTransaction();
                    }
                } finally {
                    DeletedAdDaoImpl.this.deleteStatement.release(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public final Object findByAdIds(ArrayList arrayList, Continuation continuation) {
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("SELECT * FROM DeletedAdEntity WHERE adId IN (");
        // Writes one ? per id, e.g. three ids give IN (?,?,?); an empty list gives IN () and a
        // query with no bind slots.
        StringUtil.appendPlaceholders(builder, arrayList.size());
        builder.append(")");
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(builder.toString(), arrayList.size());
        Iterator it = arrayList.iterator();
        // Bind indexes start at 1, so the nth id fills the nth placeholder; each element is cast
        // to String, so any other type throws ClassCastException.
        int index = 1;
        while (it.hasNext()) {
            acquire.bindString(index, (String) it.next());
            index++;
        }
        // The query is not released here, because DeletedAdIdsCallable releases it after reading
        // the rows.
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new DeletedAdIdsCallable(this, acquire), continuation);
    }

    @Override
    public final Object insertAll(DeletedAdEntity[] deletedAdEntityArr, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public final Unit call() throws Exception {
                // One transaction around the whole array means that if the adapter throws, none of
                // the entities are stored.
                DeletedAdDaoImpl.this.database.beginTransaction();
                try {
                    DeletedAdDaoImpl.this.insertionAdapter.insert(deletedAdEntityArr);
                    DeletedAdDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DeletedAdDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }
}
