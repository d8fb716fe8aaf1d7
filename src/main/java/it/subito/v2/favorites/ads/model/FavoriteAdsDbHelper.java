/*
 * Creates and upgrades the SQLite table of favorite ads at schema version 2; fresh installs get
 * the legacy column from onCreate.
 */
package it.subito.v2.favorites.ads.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class FavoriteAdsDbHelper extends SQLiteOpenHelper {

    public static final String TABLE_NAME = "favorites_ad";
    public static final String DB_NAME = "favorites_ad_db";
    
    public FavoriteAdsDbHelper(Context context) {
        super(context, DB_NAME, null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String statement = "CREATE TABLE " + TABLE_NAME
                + "("
                + "ad_id INTEGER, "
                + "ad_cat INTEGER, "
                + "ad_body TEXT, "
                + "legacy INTEGER DEFAULT 1, "
                + "time INTEGER"
                + ");";
        db.execSQL(statement);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrades to version 2 add the legacy column, so existing rows get the default 1.
        if (newVersion == 2) {
            db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN legacy INTEGER DEFAULT 1;");
        }
    }
}
