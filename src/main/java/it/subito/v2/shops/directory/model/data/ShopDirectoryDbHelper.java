/*
 * Creates the SQLite database that holds the shop directory, with a single shops_directory table
 * of params, pin, type and page columns, at version 1.
 */
package it.subito.v2.shops.directory.model.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ShopDirectoryDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "shops_directory";
    private static final int DB_VERSION = 1;

    public ShopDirectoryDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets the statement run without error when the table is already present.
        db.execSQL("CREATE TABLE IF NOT EXISTS shops_directory" +
                " (params TEXT, pin TEXT, type INTEGER, page TEXT)");
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
