/*
 * Sets up the SQLite database for zip codes: it creates and checks the single ZipCodeEntity table,
 * opens the database through the configured helper factory, and lazily hands out one shared
 * ZipCodeDaoImpl. createOpenHelper wires a schema delegate into RoomOpenHelper, which calls
 * createAllTables on first creation and onValidateSchema afterwards, then fires the registered
 * callbacks. onOpen stores the open connection and starts the invalidation tracker, which watches
 * only the ZipCodeEntity table. clearAllTables empties that table and then compacts the file.
 */
package it.subito.geogos.impl.local;

import androidx.annotation.NonNull;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class GeoGosDatabase_Impl extends GeoGosDatabase {
    /**
     * Volatile so that a DAO published by one thread under the lock is fully visible to threads
     * that read it on the fast path without locking.
     */
    private volatile ZipCodeDaoImpl zipCodeDao;

    @Override
    public final ZipCodeDao getGeoGosDao() {
        ZipCodeDaoImpl zipCodeDaoImpl;
        // Fast path that skips the lock once the DAO exists. The second null check inside the
        // block stops two racing threads from each building a DAO.
        if (this.zipCodeDao != null) {
            return this.zipCodeDao;
        }
        synchronized (this) {
            if (this.zipCodeDao == null) {
                this.zipCodeDao = new ZipCodeDaoImpl(this);
            }
            zipCodeDaoImpl = this.zipCodeDao;
        }
        return zipCodeDaoImpl;
    }

    @Override
    public final void clearAllTables() {
        // Throws if called on the main thread, because the delete, checkpoint and VACUUM below all
        // block on disk I/O.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs in a transaction so it either fully commits or rolls back;
            // endTransaction in finally closes the transaction even when execSQL throws.
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `ZipCodeEntity`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Forces a full WAL checkpoint so deleted pages reach the main file before it is
            // compacted.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so if the caller still holds an outer
            // transaction the compaction is skipped and only the delete happens.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    protected final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because there are no shadow tables and no views; only changes to
        // ZipCodeEntity notify observers.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "ZipCodeEntity");
    }

    @Override
    @NonNull
    protected final SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration databaseConfiguration) {
        // The delegate is built for schema version 1, and the two hash strings are what
        // RoomOpenHelper compares with the identity already stored in the database file.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
                // The three columns together form the primary key, so a row is unique only by its
                // full province, town and zip code combination.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `ZipCodeEntity` (`province` TEXT NOT NULL, `town` TEXT NOT NULL, `zipCode` TEXT NOT NULL, PRIMARY KEY(`province`, `town`, `zipCode`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores this schema's identity string in the master table under the fixed id 42,
                // so later opens can tell whether the file matches.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '302a6c06281e84512aaedc190daab1e7')");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `ZipCodeEntity`");
                // mCallbacks can be null when no callbacks were registered. Each callback is told
                // that the data was destroyed after the table is dropped.
                List list = GeoGosDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator it2 = list.iterator();
                    while (it2.hasNext()) {
                        ((RoomDatabase.Callback) it2.next()).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
                List list = GeoGosDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator it2 = list.iterator();
                    while (it2.hasNext()) {
                        ((RoomDatabase.Callback) it2.next()).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
                // The connection is saved before the tracker is initialized and before the
                // callbacks run, so both can already use it.
                GeoGosDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                GeoGosDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                List list = GeoGosDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator it2 = list.iterator();
                    while (it2.hasNext()) {
                        ((RoomDatabase.Callback) it2.next()).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
                // Removes any full-text sync triggers before a migration so they cannot fire
                // against tables that are being changed.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
                HashMap hashMap = new HashMap(3);
                // Arguments are name, type, not-null, position in the primary key (1 to 3),
                // default value and how the column was defined. They must mirror the CREATE TABLE
                // statement, or validation fails on every open.
                hashMap.put("province", new TableInfo.Column("province", "TEXT", true, 1, null, 1));
                hashMap.put("town", new TableInfo.Column("town", "TEXT", true, 2, null, 1));
                hashMap.put("zipCode", new TableInfo.Column("zipCode", "TEXT", true, 3, null, 1));
                HashSet foreignKeys = new HashSet(0);
                TableInfo tableInfo = new TableInfo("ZipCodeEntity", hashMap, foreignKeys, new HashSet(0));
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "ZipCodeEntity");
                // The expected description is compared with what the live file reports. Any
                // difference in a column, the key order or an index makes the open fail, and the
                // message lists both sides.
                if (tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false,
                        "ZipCodeEntity(it.subito.geogos.impl.data.ZipCodeEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
            }
        }, "302a6c06281e84512aaedc190daab1e7", "c7b7fb3ebcd332d439e6f516cb4caafc");
        // Opens the database under the configured name with roomOpenHelper as its callback,
        // through whichever helper factory the configuration supplies.
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context);
        builder.name(databaseConfiguration.name).callback(roomOpenHelper);
        return databaseConfiguration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    @NonNull
    public final List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No automatic migrations are declared, so any change to the schema version needs a manual
        // migration or a destructive fallback.
        return new ArrayList();
    }

    @Override
    @NonNull
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    @NonNull
    protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // ZipCodeDao is listed with no converters, since every column it reads or writes is plain
        // TEXT.
        hashMap.put(ZipCodeDao.class, Collections.emptyList());
        return hashMap;
    }
}
