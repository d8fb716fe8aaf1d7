/*
 * Runs a prepared query for delta records and maps only the first row into a DeltaAdSearchEntity,
 * returning null when the cursor is empty. Column indexes are looked up by name before any row is
 * read, so a missing column throws instead of yielding wrong data.
 */
package it.subito.database.savedsearches.delta;

import android.database.Cursor;

import androidx.annotation.Nullable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

final class DeltaAdSearchQueryCallable
    implements Callable
{
    final DeltaAdSearchDaoImpl dao;
    final RoomSQLiteQuery query;

    DeltaAdSearchQueryCallable(DeltaAdSearchDaoImpl deltaadsearchdaoimpl, RoomSQLiteQuery roomsqlitequery)
    {
        dao = deltaadsearchdaoimpl;
        query = roomsqlitequery;
    }

    @Override
    @Nullable
    public final Object call() throws Exception
    {
        RoomDatabase database = DeltaAdSearchDaoImpl.getDatabase(dao);
        RoomSQLiteQuery query = this.query;
        DeltaAdSearchEntity deltaadsearchentity = null;
        // The false argument asks DBUtil not to copy the cursor, and the null means no
        // cancellation signal is used.
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int i = CursorUtil.getColumnIndexOrThrow(cursor, "savedAdSearchId");
            int j = CursorUtil.getColumnIndexOrThrow(cursor, "checkNewUrl");
            int k = CursorUtil.getColumnIndexOrThrow(cursor, "adsDelta");
            int l = CursorUtil.getColumnIndexOrThrow(cursor, "savedAdSearchLastUpdate");
            // Only the first row is read; any further rows are ignored.
            if (cursor.moveToFirst()) {
                String s = cursor.getString(i);
                String s1 = cursor.getString(j);
                int i1 = cursor.getInt(k);
                long l1 = cursor.getLong(l);
                deltaadsearchentity = new DeltaAdSearchEntity(s, s1, i1, l1);
            }
        } finally {
            // Closing the cursor and releasing the query happen even on failure; release returns
            // the RoomSQLiteQuery to Room's shared pool, so it must not be used afterwards.
            cursor.close();
            query.release();
        }
        return deltaadsearchentity;
    }
}
