/*
 * Reads the result of DeletedAdDaoImpl.findByAdIds by running the already bound query on the
 * owner's database. It turns each cursor row into a DeletedAdEntity, keeps the cursor's order, and
 * returns them as a list.
 */
package ads.status;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

final class DeletedAdIdsCallable implements Callable<List<DeletedAdEntity>> {
    final DeletedAdDaoImpl owner;
    final RoomSQLiteQuery query;

    DeletedAdIdsCallable(DeletedAdDaoImpl deletedAdDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.owner = deletedAdDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override
    @NonNull
    public final List<DeletedAdEntity> call() throws Exception {
        Cursor cursor = DBUtil.query(DeletedAdDaoImpl.getDatabase(this.owner), this.query, false, null);
        try {
            // getColumnIndexOrThrow fails if a column is absent, and the finally block still
            // closes the cursor and releases the query.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "adId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            // The list is sized from getCount; if no ids match, the loop never runs and an empty
            // list is returned.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String string = cursor.getString(columnIndexOrThrow);
                arrayList.add(new DeletedAdEntity(string, cursor.getLong(columnIndexOrThrow2)));
            }
            return arrayList;
        } finally {
            cursor.close();
            this.query.release();
        }
    }
}
