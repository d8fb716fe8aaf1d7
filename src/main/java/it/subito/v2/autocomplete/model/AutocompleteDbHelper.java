/*
 * Creates the SQLite database "autocomplete_history" at schema version 1 with two tables of the
 * same shape, one for search suggestions and one for towns; each row holds JSON text in data, an
 * integer key and an integer time.
 */
package it.subito.v2.autocomplete.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AutocompleteDbHelper extends SQLiteOpenHelper {

    public AutocompleteDbHelper(Context ctx) {
        // A null cursor factory makes SQLite use its default cursors; raising the last argument
        // above 1 is what makes onUpgrade run on existing installs.
        super(ctx, "autocomplete_history", null, 1);
    }

    /**
     * Runs only when the database file does not exist yet, on the first getReadableDatabase or
     * getWritableDatabase call.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Search suggestion table
        sqLiteDatabase.execSQL("create table search_suggest_history(_id integer primary key autoincrement, data text " +
                "not null, key integer, time integer);");
        // Town suggestion table
        sqLiteDatabase.execSQL("create table towns_suggest_history(_id integer primary key autoincrement, data text " +
                "not null, key integer, time integer);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}
