/*
 * Creates the local SQLite database "locations" at schema version 3. It has four tables (regions,
 * cities, towns and zones), and each table keeps an auto-assigned _id row key beside its domain
 * ids.
 */
package it.subito.legacy.locations

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
class LocationsOpenHelper(context: Context) : SQLiteOpenHelper(context, "locations", null, 3) {

    override fun onCreate(db: SQLiteDatabase) {
        // _id INTEGER PRIMARY KEY is the SQLite rowid that LocationsProvider uses to set region_id
        // on rows after import; town_id is TEXT while the other domain ids are INTEGER.
        db.execSQL("CREATE TABLE regions (region_id INTEGER,_id INTEGER PRIMARY KEY,region TEXT)")
        db.execSQL("CREATE TABLE cities (city_id INTEGER,_id INTEGER PRIMARY KEY,region_id INTEGER,city TEXT)")
        db.execSQL("CREATE TABLE towns (town_id TEXT,_id INTEGER PRIMARY KEY,city_id INTEGER,region_id INTEGER,town TEXT)")
        db.execSQL("CREATE TABLE zones (zone_id INTEGER,_id INTEGER PRIMARY KEY,town_id TEXT,zone TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

}
