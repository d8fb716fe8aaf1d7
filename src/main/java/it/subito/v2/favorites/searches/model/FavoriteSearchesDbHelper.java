/*
 * Opens the saved_searches_db SQLite database and keeps its saved_search table at schema version
 * 3. Fresh installs get the full table from onCreate; older installs step through onUpgrade, where
 * version 1 gains a legacy column and version 2 has its non-legacy rows rewritten so each query is
 * re-serialised JSON and each hash equals SearchRequestParams.hashCode(), the key the repository
 * uses for lookups.
 */
package it.subito.v2.favorites.searches.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.google.gson.Gson;

import it.subito.confs.ErrorReporter;
import it.subito.networking.model.search.SearchRequestParams;
import it.subito.networking.utils.JsonUtils;

class FavoriteSearchesDbHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 3;
    private static final String DATABASE_NAME = "saved_searches_db";

    public FavoriteSearchesDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // query holds the JSON form of a search and hash its hashCode; time orders the list and
        // legacy separates old rows from current ones.
        String CREATE_SAVED_SEARCH_TABLE = "create table saved_search(_id integer primary key autoincrement, legacy integer ,query text not null, hash integer, time integer);";
        db.execSQL(CREATE_SAVED_SEARCH_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The steps fall through, so an install at version 1 runs both: the column is added,
        // oldVersion becomes 2, and the rewrite follows; an install at version 2 runs only the
        // rewrite.
        if(oldVersion == 1) {
            db.execSQL("ALTER TABLE saved_search ADD COLUMN legacy INTEGER DEFAULT 1;"); // default 1 is to mark the old items as legacy
            oldVersion += 1;
        }
        if(oldVersion == 2) {
            rewriteLegacyRows(db);
        }
    }

    /**
     * Replaces query param string with Rows hashcode and replaces existing query data with json strings
     */
    protected void rewriteLegacyRows(SQLiteDatabase db) {
        // Only rows with legacy 0 are selected; rows the version-1 step marked with 1 are left
        // unchanged.
        Cursor c = db.query("saved_search", null, "legacy =?", new String[] { "0" }, null, null, null);
        if(c != null && c.getCount() > 0) {
            int queryIndex = c.getColumnIndex("query");
            int idIndex = c.getColumnIndex("_id");
            SQLiteStatement updateStatement = db.compileStatement("UPDATE saved_search SET query = ?, hash = ?  WHERE _id =?");
            Gson gson = JsonUtils.gson;

            // All updates commit together: if any row throws, the exception is reported and the
            // transaction ends without being marked successful, so every rewrite is rolled back
            // while the upgrade itself carries on.
            db.beginTransaction();
            try {
                while(c.moveToNext()) {
                    String query = c.getString(queryIndex);
                    int id = c.getInt(idIndex);
                    SearchRequestParams params = gson.fromJson(query, SearchRequestParams.class);
                    // Hashing the parsed object makes the stored hash equal to what the repository
                    // computes when it saves, checks or deletes the same search.
                    int hash = params.hashCode();
                    // converted request param back to json string
                    String jsonString= gson.toJson(params);

                    // replace original row with transformed data
                    updateStatement.clearBindings();
                    updateStatement.bindString(1, jsonString);
                    updateStatement.bindLong(2, hash);
                    updateStatement.bindLong(3, id);
                    updateStatement.executeUpdateDelete();
                }
                db.setTransactionSuccessful();
            } catch (Exception ex){
                ErrorReporter.getInstance().report(ex);
            } finally {
                db.endTransaction();
                updateStatement.close();
            }
        }
        if(c != null) {
            c.close();
        }
    }
}
