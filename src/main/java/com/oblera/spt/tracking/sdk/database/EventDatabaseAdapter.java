/*
 * Wraps the SQLite table of queued tracking events: it creates the schema through a nested
 * SQLiteOpenHelper and offers insert, query, count, delete, trim and retry-count update calls. The
 * database handle and helper are static, so all instances share one connection. open() must
 * succeed before any other method, since each one uses sqliteDatabase directly, and close()
 * releases it. Events are stored as JSON text with a retry counter defaulting to 0 and a creation
 * time set by SQLite.
 */
package com.oblera.spt.tracking.sdk.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.Nullable;

import com.oblera.spt.tracking.sdk.log.SPTLog;
import com.oblera.spt.tracking.sdk.schema.events.BaseEvent;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

public class EventDatabaseAdapter {

    public static final String COLUMN_PRIMARY_KEY = "_id";
    public static final String COLUMN_EVENT = "event";
    public static final String COLUMN_CREATED = "created";
    public static final String COLUMN_RETRY_COUNT = "retrycount";

    /**
     * Columns returned by the queries; readers look them up by name, so their order here does not
     * matter.
     */
    private static final String COLUMNS[] = {
            COLUMN_PRIMARY_KEY,
            COLUMN_EVENT,
            COLUMN_RETRY_COUNT,
            COLUMN_CREATED,
    };
    /**
     * Raising this runs onUpgrade, which drops the table along with every stored event.
     */
    private static final int DATABASE_VERSION = 2;
    private static final String DATABASE_NAME = "TrackingDatabase";
    private static final String EVENT_TABLE = "Event";
    /**
     * created defaults to CURRENT_TIMESTAMP, which has one-second resolution, so truncate also
     * orders by ROWID to break ties.
     */
    private static final String DATABASE_CREATE =
            "CREATE TABLE IF NOT EXISTS " + EVENT_TABLE + " (" +
                    COLUMN_PRIMARY_KEY + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                    COLUMN_EVENT + " TEXT," +
                    COLUMN_RETRY_COUNT + " INTEGER DEFAULT 0," +
                    COLUMN_CREATED + " DATETIME DEFAULT CURRENT_TIMESTAMP" +
                    ");";
    private static final String DATABASE_WHERE_ID_EQUALS = COLUMN_PRIMARY_KEY + " = ?";
    private static final String DATABASE_GET_ROW_COUNT = "1";
    private static final String DATABASE_EVENT_ROW_COUNT = "SELECT COUNT(*) FROM Event";
    private static final String TAG = EventDatabaseAdapter.class.getSimpleName();
    private final Context context;
    private static SQLiteDatabase sqliteDatabase;
    private static EventDatabaseHelper databaseHelper;

    public EventDatabaseAdapter(Context context) {
        this.context = context;
    }

    /**
     * After close() the helper is still set but the database reports closed, so this returns false
     * and the next open() builds a fresh helper.
     */
    private boolean isOpened() {
        return databaseHelper != null && sqliteDatabase != null && sqliteDatabase.isOpen();
    }

    /**
     * Closing the helper also closes its database; the static fields keep the stale references
     * until the next open().
     */
    public void close() {
        if (databaseHelper != null) {
            databaseHelper.close();
        }
    }

    public long count() {
        return DatabaseUtils.queryNumEntries(sqliteDatabase, EVENT_TABLE);
    }

    public int deleteAllEvents() {
        // The where clause "1" makes SQLite report how many rows it removed, where null would
        // report 0.
        return sqliteDatabase.delete(EVENT_TABLE, "1", null);
    }

    /**
     * Returns true only when exactly one row was removed.
     */
    public boolean deleteById(long id) {
        return sqliteDatabase.delete(EVENT_TABLE, DATABASE_WHERE_ID_EQUALS, new String[]{
                String.valueOf(id)
        }) == 1;
    }

    /**
     * The caller owns the returned cursor and must close it.
     */
    public Cursor findAllEvents() {
        return sqliteDatabase.query(EVENT_TABLE, COLUMNS, null, null, null, null, null);
    }

    @Nullable
    public Cursor findById(long id) {
        return sqliteDatabase.query(EVENT_TABLE,
                COLUMNS, DATABASE_WHERE_ID_EQUALS, new String[]{
                        String.valueOf(id)
                }, null, null, null);
    }

    /**
     * Counts with a raw COUNT(*) query and treats a missing result row as empty.
     */
    public boolean isEmpty() {
        Cursor cursor = null;
        try {
            cursor = sqliteDatabase.rawQuery(DATABASE_EVENT_ROW_COUNT, null);

            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(0) == 0; // true if empty
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return true; // no count available, assuming it is empty
    }

    @SuppressFBWarnings("ST_WRITE_TO_STATIC_FROM_INSTANCE_METHOD")
    public boolean open() throws SQLException {
        if (!isOpened()) {
            databaseHelper = new EventDatabaseHelper(context);
            sqliteDatabase = databaseHelper.getWritableDatabase();
        }

        return isOpened();
    }

    /**
     * Only the event JSON is set; id, retry count and creation time come from column defaults.
     * insert returns the new row id, or -1 on failure.
     */
    public long storeEvent(BaseEvent event) {

        SPTLog.d(TAG, "Storing event " + event);
        ContentValues values = new ContentValues();
        values.put(COLUMN_EVENT, event.toJson());
        return sqliteDatabase.insert(EVENT_TABLE, null, values);
    }

    /**
     * Keeps the maxEntries newest rows by creation time, with ROWID breaking ties within the same
     * second, deletes the rest and returns the number removed. For example, 5000 rows with
     * maxEntries 4999 removes only the oldest row. maxEntries is concatenated into the SQL as an
     * int.
     */
    public int truncate(int maxEntries) {
        return sqliteDatabase.delete(EVENT_TABLE,
                "ROWID NOT IN (" +
                        " SELECT ROWID FROM " + EVENT_TABLE +
                        " ORDER BY " + COLUMN_CREATED + " DESC, ROWID DESC " +
                        " LIMIT " + maxEntries +
                        " )", new String[0]
        );
    }

    public boolean updateRetryCount(long eventId, int newRetryCount) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_RETRY_COUNT, newRetryCount);
        return sqliteDatabase.update(EVENT_TABLE, values, DATABASE_WHERE_ID_EQUALS, new String[]{
                String.valueOf(eventId)
        }) == 1;
    }

    private static class EventDatabaseHelper extends SQLiteOpenHelper {

        EventDatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }


        @Override
        public void onCreate(SQLiteDatabase db) {
            SPTLog.d(TAG, DATABASE_CREATE);
            db.execSQL(DATABASE_CREATE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            SPTLog.d(TAG, "Upgrading database from version " + oldVersion + " to " + newVersion);
            db.execSQL("DROP TABLE IF EXISTS " + EVENT_TABLE);
            onCreate(db);
        }

    }
}
