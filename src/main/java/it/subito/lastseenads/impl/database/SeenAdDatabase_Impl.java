/*
 * Builds and opens the SQLite database behind SeenAdDatabase. The open helper creates the single
 * SeenAdEntity table at schema version 2 and checks on each open that the stored table matches the
 * expected columns and key. It also notifies registered callbacks on create, on open and on
 * destructive migration. The invalidation tracker watches SeenAdEntity, which is what drives the
 * DAO's observing Flow, and the DAO itself is created lazily once and then shared.
 */
package it.subito.lastseenads.impl.database;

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
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SeenAdDatabase_Impl extends SeenAdDatabase {
    // volatile makes the lazily built DAO visible to other threads once the locked block below
    // publishes it.
    private volatile SeenAdDaoImpl seenAdDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration databaseConfiguration) {
        // 2 is the schema version; opening a file at another version triggers migration or
        // destructive recreation according to the configuration.
        SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase _db) {
                // The key is the pair (ad_urn, userId), so the same ad seen by two users is two
                // rows, and one user seeing an ad again replaces that user's row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `SeenAdEntity` (`ad_urn` TEXT NOT NULL, `userId` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`ad_urn`, `userId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Writes the identity hash that RoomOpenHelper compares on every later open with
                // the first hash passed at the end of this constructor.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1e42f7e1bfed1b0527fd41588be4ca1e')");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `SeenAdEntity`");
                List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        // Each registered callback is told the table was dropped for a destructive
                        // migration.
                        _callback.onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase _db) {
                List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase _db) {
                // mDatabase is set before the tracker is initialised and before the callbacks run,
                // so both see the opened database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase _db) {
                // Removes FTS sync triggers before migrations run.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase _db) {
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsSeenAdEntity = new HashMap<String, TableInfo.Column>(3);
                // The fourth argument is the primary-key position: ad_urn is 1, userId is 2, and
                // timestamp is 0, meaning it is not in the key.
                _columnsSeenAdEntity.put("ad_urn", new TableInfo.Column("ad_urn", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSeenAdEntity.put("userId", new TableInfo.Column("userId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSeenAdEntity.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSeenAdEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSeenAdEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSeenAdEntity = new TableInfo("SeenAdEntity", _columnsSeenAdEntity, _foreignKeysSeenAdEntity, _indicesSeenAdEntity);
                final TableInfo _existingSeenAdEntity = TableInfo.read(_db, "SeenAdEntity");
                // Any difference in columns, types, nullability or key makes the open fail with
                // both table descriptions in the message.
                if (!_infoSeenAdEntity.equals(_existingSeenAdEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "SeenAdEntity(it.subito.lastseenads.impl.database.SeenAdEntity).\n"
                            + " Expected:\n" + _infoSeenAdEntity + "\n"
                            + " Found:\n" + _existingSeenAdEntity);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "1e42f7e1bfed1b0527fd41588be4ca1e", "31e1fd58f5f66661da4d6e1d2ca75e87");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(_openCallback).build();
        // The configured factory builds the helper, so the open callback above runs when the
        // database is first accessed.
        final SupportSQLiteOpenHelper _helper = databaseConfiguration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // SeenAdEntity is the only tracked table; there are no shadow or view tables to map.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SeenAdEntity");
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, because the delete and VACUUM below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `SeenAdEntity`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A full WAL checkpoint moves committed pages into the main file before VACUUM
            // compacts it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The DAO needs no type converters, so its list is empty.
        _typeConvertersMap.put(SeenAdDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    @Override
    public SeenAdDao seenAdDao() {
        // Double-checked locking: the unlocked read serves the common case, and the re-check
        // inside the lock stops two threads from each creating a DAO.
        if (seenAdDao != null) {
            return seenAdDao;
        } else {
            synchronized(this) {
                if(seenAdDao == null) {
                    seenAdDao = new SeenAdDaoImpl(this);
                }
                return seenAdDao;
            }
        }
    }
}
