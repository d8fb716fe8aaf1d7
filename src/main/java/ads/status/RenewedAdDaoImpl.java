/*
 * Runs the RenewedAdEntity queries on the Room database via CoroutinesRoom.execute, which suspends
 * the caller until a Callable finishes. The lookup passes false for the transaction flag plus a
 * cancellation signal. Insert and delete pass true and open an explicit transaction that commits
 * only after setTransactionSuccessful. Inserts use RenewedSolraNorAdapter, and deletes reuse one
 * shared DeleteRenewedAdStatement.
 */
package ads.status;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import it.subito.syvonex.impl.database.AdStatusDatabase_Impl;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class RenewedAdDaoImpl implements RenewedAdDao {
    private final AdStatusDatabase_Impl database;
    /**
     * Writes through INSERT OR REPLACE, so an entity clashing on a unique key replaces the stored
     * row.
     */
    private final EntityInsertionAdapter<RenewedAdEntity> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;

    public RenewedAdDaoImpl(@NonNull AdStatusDatabase_Impl adStatusDatabase) {
        this.database = adStatusDatabase;
        this.insertionAdapter = new RenewedSolraNorAdapter(adStatusDatabase);
        new DeleteAllRenewedAdsStatement(adStatusDatabase);
        this.deleteStatement = new DeleteRenewedAdStatement(adStatusDatabase);
    }

    @Override
    public final Object findLatestByAdId(String adId, Continuation<? super RenewedAdEntity> continuation) {
        // Takes a pooled query with one bind slot; the finally block in call releases it once the
        // cursor is closed.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM RenewedAdEntity WHERE adId = ? ORDER BY timestamp DESC LIMIT 1", 1);
        acquire.bindString(1, adId);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<RenewedAdEntity>() {
            @Override
            @Nullable
            public final RenewedAdEntity call() throws Exception {
                RenewedAdEntity renewedAdEntity = null;
                Cursor cursor = DBUtil.query(RenewedAdDaoImpl.this.database, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "adId");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    // moveToFirst is false when nothing matches, so null is returned; otherwise
                    // LIMIT 1 after sorting by timestamp descending yields the newest row, e.g.
                    // 300 over 120.
                    if (cursor.moveToFirst()) {
                        String string = cursor.getString(columnIndexOrThrow);
                        renewedAdEntity = new RenewedAdEntity(string, cursor.getLong(columnIndexOrThrow2));
                    }
                    return renewedAdEntity;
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
                // The shared statement is bound here, and the outer finally returns it even if the
                // transaction throws, so later deletes can acquire it again.
                SupportSQLiteStatement acquire = RenewedAdDaoImpl.this.deleteStatement.acquire();
                acquire.bindString(1, adId);
                try {
                    RenewedAdDaoImpl.this.database.beginTransaction();
                    try {
                        // An exception here skips setTransactionSuccessful, so endTransaction
                        // rolls back; an unknown adId just deletes zero rows.
                        acquire.executeUpdateDelete();
                        RenewedAdDaoImpl.this.database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        RenewedAdDaoImpl.this.database.endTransaction();
                    }
                } finally {
                    RenewedAdDaoImpl.this.deleteStatement.release(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public final Object insertAll(RenewedAdEntity[] renewedAdEntityArr, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public final Unit call() throws Exception {
                // The whole array is inserted in one transaction, so an exception from the adapter
                // leaves none of it stored.
                RenewedAdDaoImpl.this.database.beginTransaction();
                try {
                    RenewedAdDaoImpl.this.insertionAdapter.insert(renewedAdEntityArr);
                    RenewedAdDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    RenewedAdDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }
}
