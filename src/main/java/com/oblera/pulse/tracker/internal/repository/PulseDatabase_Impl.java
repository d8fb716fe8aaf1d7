/*
 * Creates and opens the SQLite file behind PulseDatabase: on first creation it makes the three
 * tables and a master row holding the identity hash, and on open it records the database and
 * starts the invalidation tracker before the registered callbacks run. The three DAOs are created
 * lazily, one per database object, with double-checked locking on volatile fields. clearAllTables
 * empties every table in one transaction and then compacts the file. No migrations or auto
 * migrations are supplied here.
 */
package com.oblera.pulse.tracker.internal.repository;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Room's implementation of {@link PulseDatabase}: the tables of schema version 3 and the DAOs. */
public final class PulseDatabase_Impl extends PulseDatabase {

    /**
     * Written into room_master_table when the tables are created, and given to RoomOpenHelper to
     * compare with the stored value when the file is opened.
     */
    private static final String IDENTITY_HASH = "5d3c0e1f7a2b4c6d8e9f0a1b2c3d4e5f";

    /**
     * Volatile so that a DAO built under the lock by one thread is seen fully built by another
     * thread that reads the field without locking.
     */
    private volatile EventDao eventDao;
    private volatile IdentityDao identityDao;
    private volatile ConfigurationDao configurationDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // The delegate carries the schema version that RoomOpenHelper compares with the file's
        // version to choose between creating, migrating or just opening.
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(VERSION) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // AUTOINCREMENT keeps _id growing and never reuses a deleted id, which keeps
                // EventDao's ordering by _id in insertion order.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Event` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `body` TEXT NOT NULL)");
                // No AUTOINCREMENT here: identity ids come from the caller.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Identity` (`_id` INTEGER NOT NULL, `change_type` INTEGER NOT NULL, "
                        + "`environment_id` TEXT, `user_id` TEXT, `jwe_token` TEXT, `do_tracking_app` INTEGER NOT NULL, "
                        + "`do_tracking_cis` INTEGER NOT NULL, `ready` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Configuration` (`_id` INTEGER NOT NULL, `cis` TEXT, `data_collector` TEXT, "
                        + "`min_version` INTEGER, `cis_refresh_interval` INTEGER, PRIMARY KEY(`_id`))");
                // A single master row, replaced on each creation, holds the hash.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `Event`");
                db.execSQL("DROP TABLE IF EXISTS `Identity`");
                db.execSQL("DROP TABLE IF EXISTS `Configuration`");
                // After the drop, each registered callback hears of the destructive migration;
                // with no callbacks registered the loop is skipped.
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // mDatabase is set first so that the invalidation tracker and the callbacks see
                // the open database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
                // Removes the triggers kept for full-text-search tables before a migration runs.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @NonNull
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        };
        // The same hash is passed as the current and the legacy hash, so a file matching it is
        // accepted.
        SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(config, delegate, IDENTITY_HASH, IDENTITY_HASH);
        // The file is opened through the factory from the configuration, under its name and
        // context, with the Room callback attached.
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(callback)
                .build());
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Tracks the three tables, with no shadow tables and no views.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0),
                "Event", "Identity", "Configuration");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread, since the deletes and VACUUM below block on disk.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // The three deletes succeed or fail together; endTransaction in finally rolls back if
            // one of them throws.
            beginTransaction();
            db.execSQL("DELETE FROM `Event`");
            db.execSQL("DELETE FROM `Identity`");
            db.execSQL("DELETE FROM `Configuration`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // After the transaction ends, a full WAL checkpoint moves pages into the main file
            // before VACUUM shrinks it; SQLite refuses VACUUM inside a transaction, hence the
            // check.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @NonNull
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO's required type converters, keyed by the DAO class.
        HashMap<Class<?>, List<Class<?>>> converters = new HashMap<>();
        converters.put(EventDao.class, EventDao_Impl.getRequiredConverters());
        converters.put(IdentityDao.class, IdentityDao_Impl.getRequiredConverters());
        converters.put(ConfigurationDao.class, ConfigurationDao_Impl.getRequiredConverters());
        return converters;
    }

    @NonNull
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto migrations: an empty spec set here and an empty migration list below.
        return new HashSet<>();
    }

    @NonNull
    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<>();
    }

    @NonNull
    @Override
    public EventDao eventDao() {
        // Double-checked: the unlocked read skips the lock once the DAO exists, and the second
        // read under the lock stops two threads from each creating one.
        if (eventDao == null) {
            synchronized (this) {
                if (eventDao == null) {
                    eventDao = new EventDao_Impl(this);
                }
            }
        }
        return eventDao;
    }

    @NonNull
    @Override
    public IdentityDao identityDao() {
        if (identityDao == null) {
            synchronized (this) {
                if (identityDao == null) {
                    identityDao = new IdentityDao_Impl(this);
                }
            }
        }
        return identityDao;
    }

    @NonNull
    @Override
    public ConfigurationDao configurationDao() {
        if (configurationDao == null) {
            synchronized (this) {
                if (configurationDao == null) {
                    configurationDao = new ConfigurationDao_Impl(this);
                }
            }
        }
        return configurationDao;
    }
}
