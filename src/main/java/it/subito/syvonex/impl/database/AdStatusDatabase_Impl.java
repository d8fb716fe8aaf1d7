/*
 * Backs a Room database with two tables, RenewedAdEntity and DeletedAdEntity, each keyed by a text
 * adId and holding an integer timestamp. The DAO getters build one instance each over this
 * database on first use. createOpenHelper wires a RoomOpenHelper delegate that creates, drops,
 * validates and opens the schema at version 2, and hands it to the configured SQLite helper
 * factory. The delegate's onOpen sets mDatabase and starts the invalidation tracker, which watches
 * both tables. clearAllTables empties both tables in one transaction and then compacts the file.
 */
package it.subito.syvonex.impl.database;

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

import ads.status.DeletedAdDao;
import ads.status.DeletedAdDaoImpl;
import ads.status.RenewedAdDao;
import ads.status.RenewedAdDaoImpl;

public final class AdStatusDatabase_Impl extends AdStatusDatabase {
    /**
     * Volatile, so the unlocked null check in the getter sees a DAO only after its construction
     * has been published; the field is written once, under the lock on this.
     */
    private volatile RenewedAdDaoImpl renewedAdDao;
    private volatile DeletedAdDaoImpl deletedAdDao;

    @Override
    public final DeletedAdDao getDeletedAdDao() {
        // Fast path without locking once the DAO exists.
        if (this.deletedAdDao != null) {
            return this.deletedAdDao;
        }
        DeletedAdDaoImpl deletedAdDaoImpl;
        // Double-checked locking: a thread that lost the race finds the field already set and
        // reuses it, so every caller gets the same DAO for this database.
        synchronized (this) {
            if (this.deletedAdDao == null) {
                this.deletedAdDao = new DeletedAdDaoImpl(this);
            }
            // Read back inside the lock so the returned reference is the stored one, whichever
            // thread created it.
            deletedAdDaoImpl = this.deletedAdDao;
        }
        return deletedAdDaoImpl;
    }

    @Override
    public final RenewedAdDao getRenewedAdDao() {
        if (this.renewedAdDao != null) {
            return this.renewedAdDao;
        }
        RenewedAdDaoImpl renewedAdDaoImpl;
        // Same double-checked pattern as getDeletedAdDao, sharing the monitor on this.
        synchronized (this) {
            if (this.renewedAdDao == null) {
                this.renewedAdDao = new RenewedAdDaoImpl(this);
            }
            renewedAdDaoImpl = this.renewedAdDao;
        }
        return renewedAdDaoImpl;
    }

    @Override
    public final void clearAllTables() {
        // Rejects calls on the main thread, because the deletes and VACUUM below block on disk.
        assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = getOpenHelper().getWritableDatabase();
        try {
            // Both deletes run in one transaction, so either both tables are emptied or, on
            // failure, neither change is committed.
            beginTransaction();
            writableDatabase.execSQL("DELETE FROM `RenewedAdEntity`");
            writableDatabase.execSQL("DELETE FROM `DeletedAdEntity`");
            setTransactionSuccessful();
        } finally {
            // Runs even if a delete throws; without setTransactionSuccessful the transaction rolls
            // back.
            endTransaction();
            // A full WAL checkpoint copies logged changes into the main file so that VACUUM can
            // shrink it; the returned cursor is closed at once.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so compaction is skipped when a caller's
            // outer transaction is still open.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    protected final InvalidationTracker createInvalidationTracker() {
        // The two empty maps declare no shadow tables and no views; only the two named tables are
        // tracked, and writes to them notify observers.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "RenewedAdEntity", "DeletedAdEntity");
    }

    @Override
    @NonNull
    protected final SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration databaseConfiguration) {
        // Delegate(2) fixes the schema version; RoomOpenHelper calls these hooks when the file is
        // created, opened or needs migration.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(2) {
            @Override
            public final void createAllTables(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `RenewedAdEntity` (`adId` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`adId`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `DeletedAdEntity` (`adId` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`adId`))");
                // room_master_table keeps the schema identity hash in a single row, which
                // RoomOpenHelper compares on open with the hash passed below to detect a changed
                // schema.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9531659cccfdd6c935ac96e1e4947cf3')");
            }

            @Override
            public final void dropAllTables(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `RenewedAdEntity`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `DeletedAdEntity`");
                // Runs only after both tables are dropped, so registered callbacks can react to
                // the destructive migration; a null callback list skips notification.
                if (AdStatusDatabase_Impl.this.mCallbacks != null) {
                    Iterator iterator = AdStatusDatabase_Impl.this.mCallbacks.iterator();
                    while (iterator.hasNext()) {
                        ((RoomDatabase.Callback) iterator.next()).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public final void onCreate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
                if (AdStatusDatabase_Impl.this.mCallbacks != null) {
                    Iterator iterator = AdStatusDatabase_Impl.this.mCallbacks.iterator();
                    while (iterator.hasNext()) {
                        ((RoomDatabase.Callback) iterator.next()).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public final void onOpen(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
                // mDatabase and the invalidation tracker are set before user callbacks run, so a
                // callback that queries in onOpen finds both ready.
                AdStatusDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                AdStatusDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (AdStatusDatabase_Impl.this.mCallbacks != null) {
                    Iterator iterator = AdStatusDatabase_Impl.this.mCallbacks.iterator();
                    while (iterator.hasNext()) {
                        ((RoomDatabase.Callback) iterator.next()).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public final void onPostMigrate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override
            public final void onPreMigrate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
                // Removes FTS sync triggers before migrating; this schema declares no FTS tables.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override
            @NonNull
            public final RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
                // Expected shape: adId is TEXT NOT NULL at primary-key position 1, timestamp is
                // INTEGER NOT NULL and outside the key, neither column has a default, and the
                // table has no foreign keys and no indices.
                HashMap hashMap = new HashMap(2);
                hashMap.put("adId", new TableInfo.Column("adId", "TEXT", true, 1, (String) null, 1));
                hashMap.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, (String) null, 1));
                TableInfo tableInfo = new TableInfo("RenewedAdEntity", hashMap, new HashSet(0), new HashSet(0));
                // Reads the actual columns from the open file; any difference in type, nullability
                // or key position fails validation.
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "RenewedAdEntity");
                // Stops at the first table that does not match and reports its expected and found
                // shapes in the message.
                if (!tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(false, "RenewedAdEntity(it.subito.syvonex.impl.database.RenewedAdEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
                }
                HashMap hashMap2 = new HashMap(2);
                hashMap2.put("adId", new TableInfo.Column("adId", "TEXT", true, 1, (String) null, 1));
                hashMap2.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, (String) null, 1));
                TableInfo tableInfo2 = new TableInfo("DeletedAdEntity", hashMap2, new HashSet(0), new HashSet(0));
                TableInfo read2 = TableInfo.read(supportSQLiteDatabase, "DeletedAdEntity");
                // DeletedAdEntity is checked the same way; validation succeeds only when both
                // tables match.
                if (tableInfo2.equals(read2)) {
                    return new RoomOpenHelper.ValidationResult(true, (String) null);
                }
                return new RoomOpenHelper.ValidationResult(false, "DeletedAdEntity(it.subito.syvonex.impl.database.DeletedAdEntity).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2);
            }
        }, "9531659cccfdd6c935ac96e1e4947cf3", "a2edd5f067ce6701dff86f54c52da760");
        // The RoomOpenHelper becomes the SQLite callback, so creation, upgrade and open of the
        // file all go through the delegate above.
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context)
                .name(databaseConfiguration.name).callback(roomOpenHelper).build();
        // The configured factory picks the concrete helper; this method never opens the file
        // itself.
        return databaseConfiguration.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    @NonNull
    public final List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No auto-migrations are declared, so the spec map is ignored and a fresh empty list is
        // returned.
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
        // Each DAO is listed with an empty list, meaning it needs no type converters.
        HashMap hashMap = new HashMap();
        hashMap.put(RenewedAdDao.class, Collections.emptyList());
        hashMap.put(DeletedAdDao.class, Collections.emptyList());
        return hashMap;
    }
}
