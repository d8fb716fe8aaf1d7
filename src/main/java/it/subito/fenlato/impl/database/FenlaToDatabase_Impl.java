/*
 * Implements the Room database for one table keyed by sellerId. createOpenHelper wires a
 * RoomOpenHelper delegate that creates, drops, validates and opens the schema, and forwards
 * lifecycle events to registered callbacks. The invalidation tracker watches the same table.
 * fenlaToDao hands out one lazily created DAO, and clearAllTables empties the table and compacts
 * the file.
 */
package it.subito.fenlato.impl.database;

import app.fenlaTo.data.CyleRenDao;
import app.fenlaTo.data.CyleRenDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database holding the single CyleRenEntity table, at schema version 3.
 */
public final class FenlaToDatabase_Impl extends FenlaToDatabase {
    /**
     * volatile so that the unlocked first check in fenlaToDao only sees a fully
     * constructed DAO.
     */
    private volatile CyleRenDaoImpl sellerDaoImpl;

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables and no views; only CyleRenEntity is tracked for invalidation.
        Map map = new HashMap(0);
        return new InvalidationTracker(this, map, new HashMap(0), "CyleRenEntity");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The identity hash passed after this delegate is the same string createAllTables writes
        // into room_master_table. Room reads it back on open to check that the stored schema
        // matches this code.
        RoomOpenHelper openHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // sellerId is the primary key, so a second row with the same id conflicts. name
                // falls back to an empty string when an insert omits it.
                db.execSQL("CREATE TABLE IF NOT EXISTS `CyleRenEntity` (`sellerId` TEXT NOT NULL, `date` INTEGER NOT NULL, `name` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`sellerId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed id makes INSERT OR REPLACE overwrite one row instead of adding a row
                // on each creation.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a9696d3cb4427ad45201be7ba82df925')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Only the data table is dropped; room_master_table stays. Callbacks hear of the
                // destructive migration after the drop.
                db.execSQL("DROP TABLE IF EXISTS `CyleRenEntity`");
                if (FenlaToDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : FenlaToDatabase_Impl.this.mCallbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (FenlaToDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : FenlaToDatabase_Impl.this.mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The database reference and invalidation tracker are set before the callbacks
                // run, so a callback's onOpen can already work through this database.
                FenlaToDatabase_Impl.this.mDatabase = db;
                FenlaToDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (FenlaToDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : FenlaToDatabase_Impl.this.mCallbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Expected columns: sellerId has primary-key position 1 and the others 0. All
                // three are NOT NULL, and only name has a default, matching the CREATE statement.
                Map map = new HashMap(3);
                map.put("sellerId", new TableInfo.Column("sellerId", "TEXT", true, 1, (String) null, 1));
                map.put("date", new TableInfo.Column("date", "INTEGER", true, 0, (String) null, 1));
                map.put("name", new TableInfo.Column("name", "TEXT", true, 0, "''", 1));
                Set hashSet = new HashSet(0);
                TableInfo tableInfo = new TableInfo("CyleRenEntity", map, hashSet, new HashSet(0));
                TableInfo tableInfo2 = TableInfo.read(db, "CyleRenEntity");
                // Any difference from the table read on disk fails validation, including columns,
                // types, nullability, keys or defaults. The message shows both forms.
                if (!tableInfo.equals(tableInfo2)) {
                    return new RoomOpenHelper.ValidationResult(false, "CyleRenEntity(it.subito.fenlato.impl.database.CyleRenEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfo2);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "a9696d3cb4427ad45201be7ba82df925", "32b74e9a43cfc26fa615304eb24dc396");
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(openHelper).build());
    }

    @Override
    public void clearAllTables() {
        // Rejects calls on the main thread, since it deletes every row and may vacuum the whole
        // file.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `CyleRenEntity`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs after the transaction ends, so the deletions are written from
            // the write-ahead log into the main file. VACUUM is skipped while an outer transaction
            // is still open, because SQLite refuses VACUUM inside a transaction.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // The DAO is registered with an empty list because it needs no type converters.
        Map hashMap = new HashMap();
        hashMap.put(CyleRenDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public CyleRenDao fenlaToDao() {
        // Double-checked creation: the unlocked read serves every call after the first. The second
        // check under the lock stops two threads from each building a DAO.
        if (this.sellerDaoImpl != null) {
            return this.sellerDaoImpl;
        }
        CyleRenDaoImpl daoImpl;
        synchronized (this) {
            if (this.sellerDaoImpl == null) {
                this.sellerDaoImpl = new CyleRenDaoImpl(this);
            }
            daoImpl = this.sellerDaoImpl;
        }
        return daoImpl;
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // A new empty list is returned on each call, since no auto-migrations are declared for
        // this database.
        return new ArrayList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }
}
