/*
 * Implements TownSearchDao over SubitoRoomDatabase_Impl. getAll reads every TownSearchEntity row
 * and rebuilds its nested region, province and town objects from twelve prefixed columns. insert
 * writes one entity through TownSearchInsertionAdapter inside a transaction. The column names read
 * here must match the ones TownSearchInsertionAdapter writes.
 */
package it.subito.database.search.town;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.ads.location.RegionEntity;
import app.ads.location.ProvinceEntity;
import app.ads.location.TownEntity;

import it.subito.database.SubitoRoomDatabase_Impl;

import java.util.ArrayList;

public final class TownSearchDao_Impl extends TownSearchDao {
    private final SubitoRoomDatabase_Impl database;
    private final EntityInsertionAdapter<TownSearchEntity> insertionAdapter;
    public TownSearchDao_Impl(@NonNull SubitoRoomDatabase_Impl subitoRoomDatabase) {
        this.database = subitoRoomDatabase;
        this.insertionAdapter = new TownSearchInsertionAdapter(subitoRoomDatabase);
    }

    @Override
    public final ArrayList getAll() {
        // The query takes zero bind arguments. It comes from Room's shared pool, so it must be
        // released after reading, which the finally block does.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM TownSearchEntity", 0);
        this.database.assertNotSuspendingTransaction();
        // The maybeCopy argument is false, so the cursor is used directly and not copied into
        // memory. No cancellation signal is passed, so the read cannot be cancelled.
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            // Column indexes are looked up by name once, before the loop. getColumnIndexOrThrow
            // throws if a column is missing, so a table without any of these twelve columns fails
            // before any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "region_id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "region_displayValue");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "region_friendlyName");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "region_neighborRegionsId");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "province_id");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "province_displayValue");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "province_friendlyName");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "province_shortDisplayValue");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "town_id");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "town_displayValue");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "town_friendlyName");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "town_hasZones");
            // The list is sized to the cursor's row count so it never has to grow. An empty table
            // returns an empty list, never null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                String string = query.getString(columnIndexOrThrow);
                String string2 = query.getString(columnIndexOrThrow2);
                String string3 = query.getString(columnIndexOrThrow3);
                // Only region_neighborRegionsId is checked for SQL NULL before reading. This
                // matches the adapter, which binds NULL for that column alone.
                String string4 = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                RegionEntity regionEntity = new RegionEntity(string, string2, string3, string4);
                // The province and town columns are read by index in the same order as their
                // constructor parameters: id, displayValue, friendlyName, then the fourth field.
                ProvinceEntity provinceEntity = new ProvinceEntity(query.getString(columnIndexOrThrow5), query.getString(columnIndexOrThrow6), query.getString(columnIndexOrThrow7), query.getString(columnIndexOrThrow8));
                // town_hasZones is stored as an integer. Any non-zero value becomes true, for
                // example 1 gives true and 0 gives false.
                TownEntity townEntity = new TownEntity(query.getString(columnIndexOrThrow9), query.getString(columnIndexOrThrow10), query.getString(columnIndexOrThrow11), query.getInt(columnIndexOrThrow12) != 0);
                arrayList.add(new TownSearchEntity(regionEntity, provinceEntity, townEntity));
            }
            return arrayList;
        } finally {
            // Both cleanups run even if building a row throws, so the cursor is closed and the
            // pooled query is returned in every case.
            query.close();
            acquire.release();
        }
    }

    @Override
    public final void insert(TownSearchEntity entity) {
        // This is the same transactional pattern as the text DAO: the insert commits only if the
        // adapter returns normally, and it rolls back otherwise.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
