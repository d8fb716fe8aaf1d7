/*
 * Opens a SQLite database named PulseDatabase at schema version 2 through SQLiteOpenHelper,
 * creating no tables and running no migration.
 */
package it.subito.crashhandler.api.caughtexception.pulse

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class PulseDatabaseHelperImpl(context: Context) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase?) {
        // No hem de fer res.
    }

    override fun onUpgrade(
        db: SQLiteDatabase?,
        oldVersion: Int,
        newVersion: Int
    ) {
        // No hem de fer res
    }

    companion object {
        private const val DATABASE_NAME = "PulseDatabase"
        /**
         * Raising this number makes SQLiteOpenHelper call onUpgrade, which changes nothing here.
         */
        private const val DATABASE_VERSION = 2
    }
}
