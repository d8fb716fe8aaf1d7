/*
 * Opens the SQLite database ads_results at version 1 and, on first creation, builds a table of
 * params, pin, type and page columns.
 */
package it.subito.v2.search.model.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AdsDbHelper extends SQLiteOpenHelper {

    private static final String NAME = "ads_results";
    private static final int VERSION = 1;

    public AdsDbHelper(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The table shares the database's name; it has no primary key, so duplicate rows are
        // allowed.
        String sql = "CREATE TABLE IF NOT EXISTS " + NAME + " (params TEXT, pin TEXT, type INTEGER, page TEXT)";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // no-op
    }
}
