/*
 * Creates the local SQLite "locations" database with region, city, town and zone tables, each
 * child row pointing at its parents by id columns. Town ids are TEXT, so zones reference towns by
 * text.
 */
package it.subito.adin.legacy.impl.locations

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

internal class LocationsOpenHelper(context: Context) : SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        // REGION TABLE
        db.execSQL("CREATE TABLE regions (region_id INTEGER,_id INTEGER PRIMARY KEY,region TEXT)")

        // CITIES TABLE
        db.execSQL("CREATE TABLE cities (city_id INTEGER,_id INTEGER PRIMARY KEY,region_id INTEGER,city TEXT)")

        // TOWNS TABLE
        db.execSQL("CREATE TABLE towns (town_id TEXT,_id INTEGER PRIMARY KEY,city_id INTEGER,region_id INTEGER,town TEXT)")

        // ZONES TABLE
        db.execSQL("CREATE TABLE zones (zone_id INTEGER,_id INTEGER PRIMARY KEY,town_id TEXT,zone TEXT)")
    }

    /**
     * Left empty, so an older database is only stamped with the new version; its tables and rows
     * are kept unchanged.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    companion object {
        private const val DB_NAME = "locations"
        /**
         * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs.
         */
        private const val DB_VERSION = 3
    }
}
