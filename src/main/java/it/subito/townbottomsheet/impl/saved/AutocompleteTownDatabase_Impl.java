/*
 * Room database implementation for one table of saved towns keyed by townId. It lazily creates a
 * single DAO per database instance and supplies an open helper whose delegate creates, drops,
 * opens and validates the schema at version 2. On open it records the database and starts the
 * invalidation tracker before notifying registered callbacks. clearAllTables deletes every row in
 * a transaction, then checkpoints the write-ahead log and vacuums. No auto-migrations or specs are
 * declared, and the DAO needs no type converters.
 */
package it.subito.townbottomsheet.impl.saved;

import app.autocomplete.town.AutocompleteTownDao;
import app.autocomplete.town.AutocompleteTownDaoImpl;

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

public final class AutocompleteTownDatabase_Impl extends AutocompleteTownDatabase {

    /**
     * Volatile, so a DAO published by one thread is seen fully built by threads that read it
     * outside the lock.
     */
    private volatile AutocompleteTownDaoImpl daoImpl;

    @Override
    public final AutocompleteTownDao autocompleteDao() {
        AutocompleteTownDaoImpl autocompleteTownDaoImpl;
        // Fast path: once the DAO exists it is returned without locking.
        if (daoImpl != null) {
            return daoImpl;
        }
        synchronized (this) {
            // Rechecked under the lock, so two threads that both pass the first check still create
            // only one DAO.
            if (daoImpl == null) {
                daoImpl = new AutocompleteTownDaoImpl(this);
            }
            autocompleteTownDaoImpl = daoImpl;
        }
        return autocompleteTownDaoImpl;
    }

    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        // Throws when called on the main thread unless main-thread queries are allowed, since the
        // delete, checkpoint and vacuum all block.
        super.assertNotMainThread();
        SupportSQLiteDatabase supportSQLiteDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // If execSQL throws, setTransactionSuccessful is skipped and endTransaction in the
            // finally block rolls the delete back.
            super.beginTransaction();
            supportSQLiteDatabase.execSQL("DELETE FROM `AutocompleteTownEntity`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint writes pending pages back to the
            // main file; the cursor is closed at once because only the side effect matters.
            supportSQLiteDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when an enclosing
            // transaction is still open, for example when this call is nested in another one.
            if (!supportSQLiteDatabase.inTransaction()) {
                supportSQLiteDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    protected final InvalidationTracker createInvalidationTracker() {
        // Only AutocompleteTownEntity is watched for changes; the two empty maps mean no shadow
        // tables and no views.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "AutocompleteTownEntity");
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    protected final SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration databaseConfiguration) {
        // The delegate is built for schema version 2; the two strings after it are the identity
        // hashes that RoomOpenHelper compares with the value stored in room_master_table when the
        // file is opened.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(2) {
            @Override
            public final void createAllTables(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
                // townId is the primary key, so an existing townId conflicts instead of adding a
                // second row; every column is NOT NULL.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `AutocompleteTownEntity` (`createdAt` INTEGER NOT NULL, `town` TEXT NOT NULL, `townId` TEXT NOT NULL, `province` TEXT NOT NULL, `provinceCode` TEXT NOT NULL, PRIMARY KEY(`townId`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Records the schema identity hash that later opens compare against.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd12e7a2fa76d7405b058d1b7bf546019')");
            }

            @Override
            public final void dropAllTables(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `AutocompleteTownEntity`");
                // After the drop, registered callbacks are told of the destructive migration; a
                // null callback list skips that step.
                List list = AutocompleteTownDatabase_Impl.this.mCallbacks;
                if (list == null) {
                    return;
                }
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    ((RoomDatabase.Callback) iterator.next()).onDestructiveMigration(supportSQLiteDatabase);
                }
            }

            @Override
            public final void onCreate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
                List list = AutocompleteTownDatabase_Impl.this.mCallbacks;
                if (list == null) {
                    return;
                }
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    ((RoomDatabase.Callback) iterator.next()).onCreate(supportSQLiteDatabase);
                }
            }

            @Override
            public final void onOpen(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
                // The database is recorded and the invalidation tracker started before callbacks
                // run, so a callback that queries already sees tracked tables.
                AutocompleteTownDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                AutocompleteTownDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                List list = AutocompleteTownDatabase_Impl.this.mCallbacks;
                if (list == null) {
                    return;
                }
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    ((RoomDatabase.Callback) iterator.next()).onOpen(supportSQLiteDatabase);
                }
            }

            @Override
            public final void onPostMigrate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override
            public final void onPreMigrate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
                // Removes any FTS sync triggers before a migration runs.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override
            @NonNull
            public final RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
                HashMap hashMap = new HashMap(5);
                hashMap.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
                hashMap.put("town", new TableInfo.Column("town", "TEXT", true, 0, null, 1));
                // townId is the only column with a primary key position, 1; the others use 0, and
                // every column is NOT NULL with no default.
                hashMap.put("townId", new TableInfo.Column("townId", "TEXT", true, 1, null, 1));
                hashMap.put("province", new TableInfo.Column("province", "TEXT", true, 0, null, 1));
                hashMap.put("provinceCode", new TableInfo.Column("provinceCode", "TEXT", true, 0, null, 1));
                TableInfo tableInfo = new TableInfo("AutocompleteTownEntity", hashMap, new HashSet(0), new HashSet(0));
                TableInfo tableInfoRead = TableInfo.read(supportSQLiteDatabase, "AutocompleteTownEntity");
                // The expected shape, with no foreign keys or indices, must equal what is read
                // from the file; any difference fails validation.
                if (tableInfo.equals(tableInfoRead)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                // The failure message prints the expected and found table info side by side.
                return new RoomOpenHelper.ValidationResult(false, "AutocompleteTownEntity(it.subito.townbottomsheet.impl.saved.AutocompleteTownEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfoRead);
            }
        }, "d12e7a2fa76d7405b058d1b7bf546019", "a6df809610f9feaeff6ca25d7e88ded6")).build());
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public final List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No auto-migrations: a new empty list is returned on each call.
        return new ArrayList();
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap map = new HashMap();
        // Maps AutocompleteTownDao to an empty list, meaning the DAO requires no type converters.
        map.put(AutocompleteTownDao.class, Collections.emptyList());
        return map;
    }
}
