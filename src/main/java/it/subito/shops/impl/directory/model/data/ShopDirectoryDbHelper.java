/*
 * Opens the local SQLite database behind the shop directory and, on first use, creates its single
 * table of text columns plus one integer type column.
 */
package it.subito.shops.impl.directory.model.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ShopDirectoryDbHelper extends SQLiteOpenHelper {

    private static final String NAME = "shops_directory";
    private static final int VERSION = 1;

    public ShopDirectoryDbHelper(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS shops_directory (params TEXT, pin TEXT, type INTEGER, page TEXT)");
    }

    /**
     * Left empty at schema version 1, so an existing table is kept exactly as it is.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
