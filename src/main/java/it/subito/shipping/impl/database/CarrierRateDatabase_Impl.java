/*
 * Room database for the single CarrierRateEntity table at schema version 1. It lazily creates one
 * shared DAO and wipes the table on request. It builds the open helper whose delegate creates,
 * drops, opens and validates that table. It tracks only that table for invalidation, has no auto
 * migrations, and registers the DAO as needing no type converters.
 */
package it.subito.shipping.impl.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.carrier.CarrierRateDao;
import app.data.carrier.CarrierRateDaoImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CarrierRateDatabase_Impl extends CarrierRateDatabase {
    /**
     * Double-checked lazy holder for the DAO. Volatile makes an instance written under the lock
     * fully visible to threads that read it on the lock-free path.
     */
    private volatile CarrierRateDaoImpl carrierRateDaoInstance;

    @Override
    public CarrierRateDao getCarrierRateDao() {
        // Fast path once the DAO exists, with no locking.
        if (carrierRateDaoInstance != null) {
            return carrierRateDaoInstance;
        } else {
            synchronized(this) {
                // Checked again under the lock, so two threads racing past the first check create
                // only one DAO.
                if(carrierRateDaoInstance == null) {
                    carrierRateDaoInstance = new CarrierRateDaoImpl(this);
                }
                return carrierRateDaoInstance;
            }
        }
    }

    @Override
    public void clearAllTables() {
        // Rejects calls from the main thread, as Room's check does, because the delete and VACUUM
        // below block on disk.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs in a Room transaction. The finally block always ends it, even when
            // execSQL throws, so the database is never left inside an open transaction.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `CarrierRateEntity`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The full WAL checkpoint moves the deleted pages into the main file first. VACUUM
            // then runs only when no transaction is active, since SQLite refuses VACUUM inside
            // one, for example when this call was nested in an outer transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because there are no shadow tables or views. CarrierRateEntity is
        // therefore the only table whose changes notify observers.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CarrierRateEntity");
    }

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration configuration) {
        // Schema version 1. The delegate's hooks create, drop, open and check the schema, and the
        // two hash strings passed after it are what RoomOpenHelper compares with the hash stored
        // in room_master_table.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // carrierId is the primary key, so the table holds at most one rate row per
                // carrier. Every column is NOT NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `CarrierRateEntity` (`carrierId` TEXT NOT NULL, `carrierName` TEXT NOT NULL, `carrierShortName` TEXT NOT NULL, `destinationType` TEXT NOT NULL, `optionId` TEXT NOT NULL, `total` INTEGER NOT NULL, PRIMARY KEY(`carrierId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps exactly one master row at id 42 however often this runs.
                // The hash written here must equal the first hash given to RoomOpenHelper, or the
                // stored schema is treated as different.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e4c64e9f52b980bdf7381d1df45f0456')");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `CarrierRateEntity`");
                // mCallbacks is null when no callbacks were registered, so every loop over it is
                // guarded.
                if (CarrierRateDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = CarrierRateDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        // Each registered callback hears that the table was dropped and its data
                        // lost.
                        CarrierRateDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
                if (CarrierRateDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = CarrierRateDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        CarrierRateDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // mDatabase is assigned before the invalidation tracker is initialised with this
                // connection. User callbacks run last, so they see a database that is already
                // tracked.
                CarrierRateDatabase_Impl.this.mDatabase = db;
                CarrierRateDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (CarrierRateDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = CarrierRateDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        CarrierRateDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
                // FTS sync triggers are removed before any migration step runs.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
                // Expected columns. carrierId has primary-key position 1, every other column has 0
                // and so is outside the key, and all six are not null with no default.
                final HashMap<String, TableInfo.Column> _columnsCarrierRateEntity = new HashMap<String, TableInfo.Column>(6);
                _columnsCarrierRateEntity.put("carrierId", new TableInfo.Column("carrierId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCarrierRateEntity.put("carrierName", new TableInfo.Column("carrierName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCarrierRateEntity.put("carrierShortName", new TableInfo.Column("carrierShortName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCarrierRateEntity.put("destinationType", new TableInfo.Column("destinationType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCarrierRateEntity.put("optionId", new TableInfo.Column("optionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCarrierRateEntity.put("total", new TableInfo.Column("total", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCarrierRateEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCarrierRateEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCarrierRateEntity = new TableInfo("CarrierRateEntity", _columnsCarrierRateEntity, _foreignKeysCarrierRateEntity, _indicesCarrierRateEntity);
                // Reads the table as it exists on disk, so the comparison catches columns, types,
                // nullability or key that differ from the entity.
                final TableInfo _existingCarrierRateEntity = TableInfo.read(db, "CarrierRateEntity");
                if (!_infoCarrierRateEntity.equals(_existingCarrierRateEntity)) {
                    // A mismatch returns failure with the expected and found table descriptions.
                    // Room reports this as an error instead of opening a database whose shape
                    // differs.
                    return new RoomOpenHelper.ValidationResult(false, "CarrierRateEntity(it.subito.shipping.impl.database.CarrierRateEntity).\n"
                            + " Expected:\n" + _infoCarrierRateEntity + "\n"
                            + " Found:\n" + _existingCarrierRateEntity);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "e4c64e9f52b980bdf7381d1df45f0456", "0f5a620b326d373012d0ed4fdd654479");
        // The helper gets the context, database name and the callback above. The configured
        // factory then creates it.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(
            @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // A new empty list each call, since no auto migrations are defined.
        return new ArrayList<Migration>();
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The DAO is registered with an empty list, so Room requires no type converter instances
        // for it.
        _typeConvertersMap.put(CarrierRateDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }
}
