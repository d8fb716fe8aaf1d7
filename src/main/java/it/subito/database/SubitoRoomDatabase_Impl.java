/*
 * Defines the five-table SQLite schema behind the app's Room database, opens and checks that
 * schema, and hands out one lazily built DAO per table group. createOpenHelper wraps a
 * RoomOpenHelper delegate in the platform helper. The delegate creates the tables on a new file.
 * On upgrade it drops sync triggers, lets the migrations run and then validates the result. On
 * every open it enables foreign keys, prepares the invalidation tracker and calls the registered
 * callbacks. The CREATE statements, the expected TableInfo descriptions and the identity hash
 * stored in room_master_table describe the same schema and must change together. clearAllTables
 * and the DAO getters rely on the connection and base-class state that onOpen sets up.
 */
package it.subito.database;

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

import it.subito.database.favorites.FavoriteDaoImpl;
import it.subito.database.favorites.FavoritesDao;
import it.subito.database.savedsearches.SavedAdSearchDaoImpl;
import it.subito.database.savedsearches.SavedSearchesDao;
import it.subito.database.savedsearches.delta.DeltaAdSearchDao;
import it.subito.database.search.text.TextSearchDao;
import it.subito.database.search.town.TownSearchDao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database class: it supplies the schema hooks RoomDatabase calls and the DAO getters
 * that SubitoRoomDatabase declares.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SubitoRoomDatabase_Impl extends SubitoRoomDatabase {
  // Each DAO field is volatile and is written at most once, inside synchronized(this) in its
  // getter. A thread that reads it as non-null without the lock therefore sees a fully built
  // instance. Each DAO is constructed with this database object.
  private volatile SavedAdSearchDaoImpl savedSearchDao;

  // Backs savedSearchDeltaDao(); stays null until that getter first runs.
  private volatile it.subito.database.savedsearches.delta.DeltaAdSearchDaoImpl deltaAdSearchDao;

  // Backs searchTextDao(); stays null until that getter first runs.
  private volatile it.subito.database.search.text.TextSearchDao_Impl textSearchDao;

  // Backs searchTownDao(); stays null until that getter first runs.
  private volatile it.subito.database.search.town.TownSearchDao_Impl townSearchDao;

  // Backs favoritesDao(); stays null until that getter first runs.
  private volatile FavoriteDaoImpl favoriteDao;

  // Room calls this once while the database object is being set up. The helper returned here
  // decides, through the RoomOpenHelper callback, whether a file is created, migrated or only
  // validated.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(
      @NonNull final DatabaseConfiguration configuration) {
    // The 19 is the schema version the file is brought to. RoomOpenHelper compares the stored
    // version with it and creates tables on a fresh file or runs the migration path on an older
    // one. When no path exists and destructive fallback is allowed, it calls dropAllTables
    // followed by createAllTables. The two strings after the delegate are the identity hash and
    // legacy hash that RoomOpenHelper checks against room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(19) {
      // Runs on a file that has no schema yet, and again after a destructive drop; IF NOT EXISTS
      // keeps a repeated statement from failing. Every column type, nullability, default and key
      // declared here has to match onValidateSchema, or a freshly created file would fail its own
      // validation.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The id text is the only primary-key column. ad_search_hash_code is NOT NULL DEFAULT 0,
        // so a row written without it stores 0. Columns beginning with ad_search flatten nested
        // values into one row. The location and radius columns may be null, while categories, ad
        // type, order and the four filter columns may not.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SavedAdSearchEntity` (`id` TEXT NOT NULL, `ad_search_hash_code` INTEGER NOT NULL DEFAULT 0, `createdDate` INTEGER NOT NULL, `updatedDate` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `ad_searchcategories` TEXT NOT NULL, `ad_searchadType` TEXT NOT NULL, `ad_searchkeyword` TEXT, `ad_searchisTitleSearch` INTEGER NOT NULL, `ad_searchuserId` TEXT, `ad_searchorderBy` TEXT NOT NULL, `ad_searchbooleanSearchFilters` TEXT NOT NULL, `ad_searchsingleSearchFilters` TEXT NOT NULL, `ad_searchmultipleSearchFilters` TEXT NOT NULL, `ad_searchrangeSearchFilters` TEXT NOT NULL, `ad_searchneighborid` TEXT, `ad_searchneighbordisplayValue` TEXT, `ad_searchneighborfriendlyName` TEXT, `ad_searchneighbororiginal_regionid` TEXT, `ad_searchneighbororiginal_regiondisplayValue` TEXT, `ad_searchneighbororiginal_regionfriendlyName` TEXT, `ad_searchneighbororiginal_regionneighborRegionsId` TEXT, `ad_searchregionid` TEXT, `ad_searchregiondisplayValue` TEXT, `ad_searchregionfriendlyName` TEXT, `ad_searchregionneighborRegionsId` TEXT, `ad_searchprovinceid` TEXT, `ad_searchprovincedisplayValue` TEXT, `ad_searchprovincefriendlyName` TEXT, `ad_searchprovinceshortDisplayValue` TEXT, `ad_searchtownid` TEXT, `ad_searchtowndisplayValue` TEXT, `ad_searchtownfriendlyName` TEXT, `ad_searchtownhasZones` INTEGER, `ad_searchzoneid` TEXT, `ad_searchzonedisplayValue` TEXT, `ad_searchradiusDistancemetersDistance` INTEGER, `ad_searchradiusDistancedescription` TEXT, `ad_searchradiusDistancecenterlatitude` REAL, `ad_searchradiusDistancecenterlongitude` REAL, `ad_searchradiusDistancecenterpostalCode` TEXT, `ad_searchradiusDistancecenterstreet` TEXT, `ad_searchradiusDistancecentercity` TEXT, `ad_searchradiusDistancecenterregion` TEXT, `ad_searchradiusDistancecentercountry` TEXT, PRIMARY KEY(`id`))");
        // Two single-column, non-unique indexes, on createdDate and updatedDate. onValidateSchema
        // expects exactly these two names and columns, so adding, renaming or dropping one
        // requires editing both places.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_SavedAdSearchEntity_createdDate` ON `SavedAdSearchEntity` (`createdDate`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_SavedAdSearchEntity_updatedDate` ON `SavedAdSearchEntity` (`updatedDate`)");
        // savedAdSearchId is both the primary key and a foreign key into SavedAdSearchEntity.id.
        // So each saved search has at most one delta row, and a delta row must point at an
        // existing saved search. With NO ACTION and foreign_keys switched on in onOpen, deleting a
        // saved search that still has a delta row fails when the statement ends, unless checks are
        // deferred as in clearAllTables.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DeltaAdSearchEntity` (`savedAdSearchId` TEXT NOT NULL, `checkNewUrl` TEXT NOT NULL, `adsDelta` INTEGER NOT NULL, `savedAdSearchLastUpdate` INTEGER NOT NULL, PRIMARY KEY(`savedAdSearchId`), FOREIGN KEY(`savedAdSearchId`) REFERENCES `SavedAdSearchEntity`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Composite primary key (query, category): the same query text may be stored once per
        // category, and inserting an exact duplicate pair violates the key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TextSearchEntity` (`query` TEXT NOT NULL, `category` TEXT NOT NULL, PRIMARY KEY(`query`, `category`))");
        // Keyed on the triple (region_id, province_id, town_id). Every column except
        // region_neighborRegionsId is NOT NULL, unlike the nullable location columns of the other
        // tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TownSearchEntity` (`region_id` TEXT NOT NULL, `region_displayValue` TEXT NOT NULL, `region_friendlyName` TEXT NOT NULL, `region_neighborRegionsId` TEXT, `province_id` TEXT NOT NULL, `province_displayValue` TEXT NOT NULL, `province_friendlyName` TEXT NOT NULL, `province_shortDisplayValue` TEXT NOT NULL, `town_id` TEXT NOT NULL, `town_displayValue` TEXT NOT NULL, `town_friendlyName` TEXT NOT NULL, `town_hasZones` INTEGER NOT NULL, PRIMARY KEY(`region_id`, `province_id`, `town_id`))");
        // Keyed on ad_urn alone, so each ad is stored once. ad_advertiserProTrxEnabled is NOT NULL
        // with a declared default, so inserts that omit it still succeed. Its default text must
        // stay identical to the "false" default expected in onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `FavoriteEntity` (`date` INTEGER NOT NULL, `ad_urn` TEXT NOT NULL, `ad_adTypeId` TEXT NOT NULL, `ad_categoryId` TEXT NOT NULL, `ad_macrocategoryId` TEXT NOT NULL, `ad_title` TEXT NOT NULL, `ad_body` TEXT NOT NULL, `ad_publicationDateTimestamp` INTEGER NOT NULL, `ad_images` TEXT NOT NULL, `ad_features` TEXT NOT NULL, `ad_webUrl` TEXT NOT NULL, `ad_mobileUrl` TEXT NOT NULL, `ad_advertiserName` TEXT NOT NULL, `ad_isCompany` INTEGER NOT NULL, `ad_email` TEXT, `ad_phone` TEXT, `ad_userId` TEXT NOT NULL, `ad_advertiserTypeName` TEXT NOT NULL, `ad_advertiserProTrxEnabled` INTEGER NOT NULL DEFAULT false, `ad_shopId` TEXT, `ad_shopName` TEXT, `ad_zone_id` TEXT, `ad_zone_displayValue` TEXT, `ad_town_id` TEXT, `ad_town_displayValue` TEXT, `ad_town_friendlyName` TEXT, `ad_town_hasZones` INTEGER, `ad_province_id` TEXT, `ad_province_displayValue` TEXT, `ad_province_friendlyName` TEXT, `ad_province_shortDisplayValue` TEXT, `ad_region_id` TEXT, `ad_region_displayValue` TEXT, `ad_region_friendlyName` TEXT, `ad_region_neighborRegionsId` TEXT, `ad_neighborRegions_id` TEXT, `ad_neighborRegions_displayValue` TEXT, `ad_neighborRegions_friendlyName` TEXT, `ad_neighborRegions_original_regionid` TEXT, `ad_neighborRegions_original_regiondisplayValue` TEXT, `ad_neighborRegions_original_regionfriendlyName` TEXT, `ad_neighborRegions_original_regionneighborRegionsId` TEXT, `ad_radiusDistance_metersDistance` INTEGER, `ad_radiusDistance_description` TEXT, `ad_radiusDistance_centerlatitude` REAL, `ad_radiusDistance_centerlongitude` REAL, `ad_radiusDistance_centerpostalCode` TEXT, `ad_radiusDistance_centerstreet` TEXT, `ad_radiusDistance_centercity` TEXT, `ad_radiusDistance_centerregion` TEXT, `ad_radiusDistance_centercountry` TEXT, `ad_map_data_address` TEXT, `ad_map_data_latitude` TEXT, `ad_map_data_longitude` TEXT, `ad_map_data_zoom` TEXT, `ad_map_data_zip` TEXT, `ad_visibility_options_gallery` INTEGER, `ad_visibility_options_urgent` INTEGER, PRIMARY KEY(`ad_urn`))");
        // Holds a single row with the schema identity, which RoomOpenHelper reads on each open to
        // confirm the file matches this schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // id is the primary key, so INSERT OR REPLACE with the fixed id overwrites the one row
        // instead of adding a second. The hash string written here must equal the identity hash
        // passed to RoomOpenHelper, or opening reports an integrity mismatch.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1939b173d38e4b7de39c00b7cee6d65a')");
      }

      // Used only for destructive fallback, when Room discards the data instead of migrating it;
      // createAllTables runs right after. IF EXISTS lets it succeed on files where some of the
      // five tables were never created.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // room_master_table is not dropped here; createAllTables overwrites its row with INSERT OR
        // REPLACE.
        db.execSQL("DROP TABLE IF EXISTS `SavedAdSearchEntity`");
        db.execSQL("DROP TABLE IF EXISTS `DeltaAdSearchEntity`");
        db.execSQL("DROP TABLE IF EXISTS `TextSearchEntity`");
        db.execSQL("DROP TABLE IF EXISTS `TownSearchEntity`");
        db.execSQL("DROP TABLE IF EXISTS `FavoriteEntity`");
        // mCallbacks is read once into a local, so the loop works on a single list. A null value
        // means no callbacks were registered, and the loop is skipped.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // Registered callbacks learn that all rows were thrown away, after every table has
            // been dropped.
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables on a brand-new file, so callbacks can seed initial rows. It is
      // not called when an existing file is opened or migrated.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Runs on every open, after creation or migration and after the identity check, before any
      // DAO query uses the connection.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Stored in the base-class field before the tracker and the callbacks run, so they all
        // work on this open connection.
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares the invalidation tracker's state on this connection, so that writes to the
        // tables named in createInvalidationTracker can be observed.
        internalInitInvalidationTracker(db);
        // Callbacks run last, so they see a connection with foreign keys and tracking already
        // active.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Called before any migration step. Removing Room's full-text-search sync triggers keeps
      // them from firing while migrations alter or rebuild tables.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing runs here. RoomOpenHelper has already validated the schema by the time it calls
      // this, and it records the new identity afterwards.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Builds the expected TableInfo for each table and compares it with what the file contains,
      // one table at a time in a fixed order. The first mismatch returns a failed result that
      // names the entity class and prints both descriptions; later tables are not checked.
      // RoomOpenHelper calls this after migrations and on files without room_master_table, and a
      // failed result makes it throw.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // The capacity of 45 equals the number of columns added below. Each Column takes the name,
        // declared type, not-null flag, position in the primary key (0 when not part of it) and
        // default value text.
        final HashMap<String, TableInfo.Column> _columnsSavedAdSearchEntity = new HashMap<String, TableInfo.Column>(45);
        // Position 1 marks id as the first and only primary-key column, matching PRIMARY KEY(id).
        _columnsSavedAdSearchEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // The "0" default mirrors DEFAULT 0 in createAllTables. Any migration that adds this
        // column must declare the same default, or validation fails.
        _columnsSavedAdSearchEntity.put("ad_search_hash_code", new TableInfo.Column("ad_search_hash_code", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedAdSearchEntity.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedAdSearchEntity.put("updatedDate", new TableInfo.Column("updatedDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedAdSearchEntity.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedAdSearchEntity.put("ad_searchcategories", new TableInfo.Column("ad_searchcategories", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedAdSearchEntity.put("ad_searchadType", new TableInfo.Column("ad_searchadType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedAdSearchEntity.put("ad_searchkeyword", new TableInfo.Column("ad_searchkeyword", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedAdSearchEntity.put("ad_searchisTitleSearch", new TableInfo.Column("ad_searchisTitleSearch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedAdSearchEntity.put("ad_searchuserId", new TableInfo.Column("ad_searchuserId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedAdSearchEntity.put("ad_searchorderBy", new TableInfo.Column("ad_searchorderBy", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedAdSearchEntity.put("ad_searchbooleanSearchFilters", new TableInfo.Column("ad_searchbooleanSearchFilters", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedAdSearchEntity.put("ad_searchsingleSearchFilters", new TableInfo.Column("ad_searchsingleSearchFilters", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedAdSearchEntity.put("ad_searchmultipleSearchFilters", new TableInfo.Column("ad_searchmultipleSearchFilters", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedAdSearchEntity.put("ad_searchrangeSearchFilters", new TableInfo.Column("ad_searchrangeSearchFilters", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedAdSearchEntity.put("ad_searchneighborid", new TableInfo.Column("ad_searchneighborid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedAdSearchEntity.put("ad_searchneighbordisplayValue", new TableInfo.Column("ad_searchneighbordisplayValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedAdSearchEntity.put("ad_searchneighborfriendlyName", new TableInfo.Column("ad_searchneighborfriendlyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedAdSearchEntity.put("ad_searchneighbororiginal_regionid", new TableInfo.Column("ad_searchneighbororiginal_regionid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedAdSearchEntity.put("ad_searchneighbororiginal_regiondisplayValue", new TableInfo.Column("ad_searchneighbororiginal_regiondisplayValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedAdSearchEntity.put("ad_searchneighbororiginal_regionfriendlyName", new TableInfo.Column("ad_searchneighbororiginal_regionfriendlyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedAdSearchEntity.put("ad_searchneighbororiginal_regionneighborRegionsId", new TableInfo.Column("ad_searchneighbororiginal_regionneighborRegionsId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedAdSearchEntity.put("ad_searchregionid", new TableInfo.Column("ad_searchregionid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedAdSearchEntity.put("ad_searchregiondisplayValue", new TableInfo.Column("ad_searchregiondisplayValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedAdSearchEntity.put("ad_searchregionfriendlyName", new TableInfo.Column("ad_searchregionfriendlyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedAdSearchEntity.put("ad_searchregionneighborRegionsId", new TableInfo.Column("ad_searchregionneighborRegionsId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedAdSearchEntity.put("ad_searchprovinceid", new TableInfo.Column("ad_searchprovinceid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedAdSearchEntity.put("ad_searchprovincedisplayValue", new TableInfo.Column("ad_searchprovincedisplayValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedAdSearchEntity.put("ad_searchprovincefriendlyName", new TableInfo.Column("ad_searchprovincefriendlyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedAdSearchEntity.put("ad_searchprovinceshortDisplayValue", new TableInfo.Column("ad_searchprovinceshortDisplayValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedAdSearchEntity.put("ad_searchtownid", new TableInfo.Column("ad_searchtownid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedAdSearchEntity.put("ad_searchtowndisplayValue", new TableInfo.Column("ad_searchtowndisplayValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedAdSearchEntity.put("ad_searchtownfriendlyName", new TableInfo.Column("ad_searchtownfriendlyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedAdSearchEntity.put("ad_searchtownhasZones", new TableInfo.Column("ad_searchtownhasZones", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedAdSearchEntity.put("ad_searchzoneid", new TableInfo.Column("ad_searchzoneid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedAdSearchEntity.put("ad_searchzonedisplayValue", new TableInfo.Column("ad_searchzonedisplayValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedAdSearchEntity.put("ad_searchradiusDistancemetersDistance", new TableInfo.Column("ad_searchradiusDistancemetersDistance", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedAdSearchEntity.put("ad_searchradiusDistancedescription", new TableInfo.Column("ad_searchradiusDistancedescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedAdSearchEntity.put("ad_searchradiusDistancecenterlatitude", new TableInfo.Column("ad_searchradiusDistancecenterlatitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedAdSearchEntity.put("ad_searchradiusDistancecenterlongitude", new TableInfo.Column("ad_searchradiusDistancecenterlongitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedAdSearchEntity.put("ad_searchradiusDistancecenterpostalCode", new TableInfo.Column("ad_searchradiusDistancecenterpostalCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedAdSearchEntity.put("ad_searchradiusDistancecenterstreet", new TableInfo.Column("ad_searchradiusDistancecenterstreet", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedAdSearchEntity.put("ad_searchradiusDistancecentercity", new TableInfo.Column("ad_searchradiusDistancecentercity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedAdSearchEntity.put("ad_searchradiusDistancecenterregion", new TableInfo.Column("ad_searchradiusDistancecenterregion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedAdSearchEntity.put("ad_searchradiusDistancecentercountry", new TableInfo.Column("ad_searchradiusDistancecentercountry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys are expected here; the reference from DeltaAdSearchEntity belongs to
        // that table's own description.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSavedAdSearchEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSavedAdSearchEntity = new HashSet<TableInfo.Index>(2);
        // Each index is expected non-unique with a single ascending column, which is what a CREATE
        // INDEX statement without an explicit order produces.
        _indicesSavedAdSearchEntity.add(new TableInfo.Index("index_SavedAdSearchEntity_createdDate", false, Arrays.asList("createdDate"), Arrays.asList("ASC")));
        _indicesSavedAdSearchEntity.add(new TableInfo.Index("index_SavedAdSearchEntity_updatedDate", false, Arrays.asList("updatedDate"), Arrays.asList("ASC")));
        // The expected description combines the table name, column map, foreign keys and indexes;
        // all four must match what TableInfo.read returns.
        final TableInfo _infoSavedAdSearchEntity = new TableInfo("SavedAdSearchEntity", _columnsSavedAdSearchEntity, _foreignKeysSavedAdSearchEntity, _indicesSavedAdSearchEntity);
        // Reads the columns, foreign keys and indexes of the table as it actually exists in the
        // file.
        final TableInfo _existingSavedAdSearchEntity = TableInfo.read(db, "SavedAdSearchEntity");
        if (!_infoSavedAdSearchEntity.equals(_existingSavedAdSearchEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SavedAdSearchEntity(it.subito.database.savedsearches.SavedAdSearchEntity).\n"
                  + " Expected:\n" + _infoSavedAdSearchEntity + "\n"
                  + " Found:\n" + _existingSavedAdSearchEntity);
        }
        // Four columns; savedAdSearchId carries primary-key position 1 as the only key column.
        final HashMap<String, TableInfo.Column> _columnsDeltaAdSearchEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsDeltaAdSearchEntity.put("savedAdSearchId", new TableInfo.Column("savedAdSearchId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeltaAdSearchEntity.put("checkNewUrl", new TableInfo.Column("checkNewUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeltaAdSearchEntity.put("adsDelta", new TableInfo.Column("adsDelta", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeltaAdSearchEntity.put("savedAdSearchLastUpdate", new TableInfo.Column("savedAdSearchLastUpdate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Sized for the single reference this table declares.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeltaAdSearchEntity = new HashSet<TableInfo.ForeignKey>(1);
        // Expected reference: local savedAdSearchId to SavedAdSearchEntity.id, with NO ACTION for
        // both update and delete. A migration that recreates the table without its FOREIGN KEY
        // clause fails this check.
        _foreignKeysDeltaAdSearchEntity.add(new TableInfo.ForeignKey("SavedAdSearchEntity", "NO ACTION", "NO ACTION", Arrays.asList("savedAdSearchId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesDeltaAdSearchEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeltaAdSearchEntity = new TableInfo("DeltaAdSearchEntity", _columnsDeltaAdSearchEntity, _foreignKeysDeltaAdSearchEntity, _indicesDeltaAdSearchEntity);
        final TableInfo _existingDeltaAdSearchEntity = TableInfo.read(db, "DeltaAdSearchEntity");
        if (!_infoDeltaAdSearchEntity.equals(_existingDeltaAdSearchEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "DeltaAdSearchEntity(it.subito.database.savedsearches.delta.DeltaAdSearchEntity).\n"
                  + " Expected:\n" + _infoDeltaAdSearchEntity + "\n"
                  + " Found:\n" + _existingDeltaAdSearchEntity);
        }
        // Two columns, both NOT NULL and both part of the key.
        final HashMap<String, TableInfo.Column> _columnsTextSearchEntity = new HashMap<String, TableInfo.Column>(2);
        // Positions 1 and 2 encode the order of the composite key, query first and category
        // second, as in PRIMARY KEY(query, category). Swapping them describes a different key and
        // fails validation.
        _columnsTextSearchEntity.put("query", new TableInfo.Column("query", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTextSearchEntity.put("category", new TableInfo.Column("category", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTextSearchEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTextSearchEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTextSearchEntity = new TableInfo("TextSearchEntity", _columnsTextSearchEntity, _foreignKeysTextSearchEntity, _indicesTextSearchEntity);
        final TableInfo _existingTextSearchEntity = TableInfo.read(db, "TextSearchEntity");
        if (!_infoTextSearchEntity.equals(_existingTextSearchEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "TextSearchEntity(it.subito.database.search.text.TextSearchEntity).\n"
                  + " Expected:\n" + _infoTextSearchEntity + "\n"
                  + " Found:\n" + _existingTextSearchEntity);
        }
        // Twelve columns, matching the twelve puts below.
        final HashMap<String, TableInfo.Column> _columnsTownSearchEntity = new HashMap<String, TableInfo.Column>(12);
        // Key positions 1, 2 and 3 fall on region_id, province_id and town_id, in that order;
        // every other column has position 0.
        _columnsTownSearchEntity.put("region_id", new TableInfo.Column("region_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTownSearchEntity.put("region_displayValue", new TableInfo.Column("region_displayValue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTownSearchEntity.put("region_friendlyName", new TableInfo.Column("region_friendlyName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTownSearchEntity.put("region_neighborRegionsId", new TableInfo.Column("region_neighborRegionsId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTownSearchEntity.put("province_id", new TableInfo.Column("province_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTownSearchEntity.put("province_displayValue", new TableInfo.Column("province_displayValue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTownSearchEntity.put("province_friendlyName", new TableInfo.Column("province_friendlyName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTownSearchEntity.put("province_shortDisplayValue", new TableInfo.Column("province_shortDisplayValue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTownSearchEntity.put("town_id", new TableInfo.Column("town_id", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTownSearchEntity.put("town_displayValue", new TableInfo.Column("town_displayValue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTownSearchEntity.put("town_friendlyName", new TableInfo.Column("town_friendlyName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTownSearchEntity.put("town_hasZones", new TableInfo.Column("town_hasZones", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTownSearchEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTownSearchEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTownSearchEntity = new TableInfo("TownSearchEntity", _columnsTownSearchEntity, _foreignKeysTownSearchEntity, _indicesTownSearchEntity);
        final TableInfo _existingTownSearchEntity = TableInfo.read(db, "TownSearchEntity");
        if (!_infoTownSearchEntity.equals(_existingTownSearchEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "TownSearchEntity(it.subito.database.search.town.TownSearchEntity).\n"
                  + " Expected:\n" + _infoTownSearchEntity + "\n"
                  + " Found:\n" + _existingTownSearchEntity);
        }
        // The capacity of 58 equals the number of puts below; ad_urn is the only primary-key
        // column.
        final HashMap<String, TableInfo.Column> _columnsFavoriteEntity = new HashMap<String, TableInfo.Column>(58);
        _columnsFavoriteEntity.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteEntity.put("ad_urn", new TableInfo.Column("ad_urn", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteEntity.put("ad_adTypeId", new TableInfo.Column("ad_adTypeId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteEntity.put("ad_categoryId", new TableInfo.Column("ad_categoryId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteEntity.put("ad_macrocategoryId", new TableInfo.Column("ad_macrocategoryId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteEntity.put("ad_title", new TableInfo.Column("ad_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteEntity.put("ad_body", new TableInfo.Column("ad_body", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteEntity.put("ad_publicationDateTimestamp", new TableInfo.Column("ad_publicationDateTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteEntity.put("ad_images", new TableInfo.Column("ad_images", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteEntity.put("ad_features", new TableInfo.Column("ad_features", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteEntity.put("ad_webUrl", new TableInfo.Column("ad_webUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteEntity.put("ad_mobileUrl", new TableInfo.Column("ad_mobileUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteEntity.put("ad_advertiserName", new TableInfo.Column("ad_advertiserName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteEntity.put("ad_isCompany", new TableInfo.Column("ad_isCompany", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteEntity.put("ad_email", new TableInfo.Column("ad_email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteEntity.put("ad_phone", new TableInfo.Column("ad_phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteEntity.put("ad_userId", new TableInfo.Column("ad_userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteEntity.put("ad_advertiserTypeName", new TableInfo.Column("ad_advertiserTypeName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected default is the text "false", the same text as the DEFAULT clause in the
        // CREATE TABLE statement for FavoriteEntity.
        _columnsFavoriteEntity.put("ad_advertiserProTrxEnabled", new TableInfo.Column("ad_advertiserProTrxEnabled", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteEntity.put("ad_shopId", new TableInfo.Column("ad_shopId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteEntity.put("ad_shopName", new TableInfo.Column("ad_shopName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteEntity.put("ad_zone_id", new TableInfo.Column("ad_zone_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteEntity.put("ad_zone_displayValue", new TableInfo.Column("ad_zone_displayValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteEntity.put("ad_town_id", new TableInfo.Column("ad_town_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteEntity.put("ad_town_displayValue", new TableInfo.Column("ad_town_displayValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteEntity.put("ad_town_friendlyName", new TableInfo.Column("ad_town_friendlyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteEntity.put("ad_town_hasZones", new TableInfo.Column("ad_town_hasZones", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteEntity.put("ad_province_id", new TableInfo.Column("ad_province_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteEntity.put("ad_province_displayValue", new TableInfo.Column("ad_province_displayValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteEntity.put("ad_province_friendlyName", new TableInfo.Column("ad_province_friendlyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteEntity.put("ad_province_shortDisplayValue", new TableInfo.Column("ad_province_shortDisplayValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteEntity.put("ad_region_id", new TableInfo.Column("ad_region_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteEntity.put("ad_region_displayValue", new TableInfo.Column("ad_region_displayValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteEntity.put("ad_region_friendlyName", new TableInfo.Column("ad_region_friendlyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteEntity.put("ad_region_neighborRegionsId", new TableInfo.Column("ad_region_neighborRegionsId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteEntity.put("ad_neighborRegions_id", new TableInfo.Column("ad_neighborRegions_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteEntity.put("ad_neighborRegions_displayValue", new TableInfo.Column("ad_neighborRegions_displayValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteEntity.put("ad_neighborRegions_friendlyName", new TableInfo.Column("ad_neighborRegions_friendlyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteEntity.put("ad_neighborRegions_original_regionid", new TableInfo.Column("ad_neighborRegions_original_regionid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteEntity.put("ad_neighborRegions_original_regiondisplayValue", new TableInfo.Column("ad_neighborRegions_original_regiondisplayValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteEntity.put("ad_neighborRegions_original_regionfriendlyName", new TableInfo.Column("ad_neighborRegions_original_regionfriendlyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteEntity.put("ad_neighborRegions_original_regionneighborRegionsId", new TableInfo.Column("ad_neighborRegions_original_regionneighborRegionsId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteEntity.put("ad_radiusDistance_metersDistance", new TableInfo.Column("ad_radiusDistance_metersDistance", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteEntity.put("ad_radiusDistance_description", new TableInfo.Column("ad_radiusDistance_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteEntity.put("ad_radiusDistance_centerlatitude", new TableInfo.Column("ad_radiusDistance_centerlatitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteEntity.put("ad_radiusDistance_centerlongitude", new TableInfo.Column("ad_radiusDistance_centerlongitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteEntity.put("ad_radiusDistance_centerpostalCode", new TableInfo.Column("ad_radiusDistance_centerpostalCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteEntity.put("ad_radiusDistance_centerstreet", new TableInfo.Column("ad_radiusDistance_centerstreet", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteEntity.put("ad_radiusDistance_centercity", new TableInfo.Column("ad_radiusDistance_centercity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteEntity.put("ad_radiusDistance_centerregion", new TableInfo.Column("ad_radiusDistance_centerregion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteEntity.put("ad_radiusDistance_centercountry", new TableInfo.Column("ad_radiusDistance_centercountry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteEntity.put("ad_map_data_address", new TableInfo.Column("ad_map_data_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteEntity.put("ad_map_data_latitude", new TableInfo.Column("ad_map_data_latitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteEntity.put("ad_map_data_longitude", new TableInfo.Column("ad_map_data_longitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteEntity.put("ad_map_data_zoom", new TableInfo.Column("ad_map_data_zoom", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteEntity.put("ad_map_data_zip", new TableInfo.Column("ad_map_data_zip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteEntity.put("ad_visibility_options_gallery", new TableInfo.Column("ad_visibility_options_gallery", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteEntity.put("ad_visibility_options_urgent", new TableInfo.Column("ad_visibility_options_urgent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // FavoriteEntity is expected to have no foreign keys and no indexes. An index that a
        // migration leaves on this table therefore fails validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoriteEntity = new TableInfo("FavoriteEntity", _columnsFavoriteEntity, _foreignKeysFavoriteEntity, _indicesFavoriteEntity);
        final TableInfo _existingFavoriteEntity = TableInfo.read(db, "FavoriteEntity");
        if (!_infoFavoriteEntity.equals(_existingFavoriteEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "FavoriteEntity(it.subito.database.favorites.FavoriteEntity).\n"
                  + " Expected:\n" + _infoFavoriteEntity + "\n"
                  + " Found:\n" + _existingFavoriteEntity);
        }
        // Reached only when all five tables match. A valid result with no message lets the open or
        // migration continue.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1939b173d38e4b7de39c00b7cee6d65a", "c3267938a0187d60c4c28533743dbb36");
    // configuration.name is the database name handed to the platform helper. The callback routes
    // that helper's create, upgrade, downgrade and open events into RoomOpenHelper and, through
    // it, into the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory set in the Room configuration builds the concrete helper from this
    // configuration, and that helper is what the base class uses for every connection.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the tables whose writes observers can watch; the varargs order does not matter.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: no shadow tables and no views are registered, so a change is reported
    // only under one of the five table names.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SavedAdSearchEntity", "DeltaAdSearchEntity", "TextSearchEntity", "TownSearchEntity", "FavoriteEntity");
  }

  // Empties all five tables in one transaction while keeping the schema, then checkpoints the
  // write-ahead log and vacuums the file.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless main-thread queries were allowed when the
    // database was built, because the deletes and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Starting the transaction through the base class, rather than on _db directly, lets Room's
      // transaction handling include the invalidation tracker, so observers of these tables learn
      // about the deletes.
      super.beginTransaction();
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // DeltaAdSearchEntity is emptied before SavedAdSearchEntity, the table it references, so the
      // data also stays consistent between statements.
      _db.execSQL("DELETE FROM `DeltaAdSearchEntity`");
      _db.execSQL("DELETE FROM `SavedAdSearchEntity`");
      _db.execSQL("DELETE FROM `TextSearchEntity`");
      _db.execSQL("DELETE FROM `TownSearchEntity`");
      _db.execSQL("DELETE FROM `FavoriteEntity`");
      // Without this mark, endTransaction rolls back and every table keeps its rows. An exception
      // from any DELETE skips this line and causes that rollback.
      super.setTransactionSuccessful();
    } finally {
      // Runs on both success and failure, so the checkpoint and VACUUM below are issued even when
      // the deletes were rolled back.
      super.endTransaction();
      // Compacts the database file once the tables are emptied
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. When clearAllTables is called within an outer
      // transaction, endTransaction leaves that outer one open and VACUUM is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes that must be supplied to the database
  // builder. Every list is empty, so none of the five DAOs needs a converter instance passed in.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // An empty list still registers the DAO, which states explicitly that it needs no supplied
    // converters.
    _typeConvertersMap.put(SavedSearchesDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(DeltaAdSearchDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(TextSearchDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(TownSearchDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(FavoritesDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  // No auto-migration specs are required, so callers need not provide any spec instances.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    // A fresh mutable set is returned on each call.
    return _autoMigrationSpecsSet;
  }

  // Returns the migrations this class contributes. Room registers them under their start and end
  // versions, so the path is chosen by version numbers and not by the order of this list.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    // The start and end versions are given here as constructor arguments: 12 to 13 for this one,
    // then 14 to 15 and 15 to 16 for the two below. Each covers a single version step.
    _autoMigrations.add(new it.subito.database.AddAdVisibilityOptionsMigration(12, 13));
    // Takes no arguments, so the versions it covers are fixed inside its own class.
    _autoMigrations.add(new it.subito.database.RebuildFavoriteEntityMigration());
    _autoMigrations.add(new it.subito.database.AddAdvertiserProTrxMigration(14, 15));
    _autoMigrations.add(new it.subito.database.AddSearchHashCodeMigration(15, 16));
    return _autoMigrations;
  }

  // Double-checked lazy creation. After the first call, the unlocked read returns the cached DAO.
  // The second null check inside the lock stops two threads that both saw null from building two
  // instances.
  @Override
  public SavedSearchesDao savedSearchesDao() {
    if (savedSearchDao != null) {
      return savedSearchDao;
    } else {
      synchronized(this) {
        // The field is checked again because another thread may have created the DAO while this
        // one waited for the lock.
        if(savedSearchDao == null) {
          savedSearchDao = new SavedAdSearchDaoImpl(this);
        }
        return savedSearchDao;
      }
    }
  }

  // Same single-instance pattern as savedSearchesDao, caching into deltaAdSearchDao. The declared
  // return type is the DeltaAdSearchDao interface.
  @Override
  public it.subito.database.savedsearches.delta.DeltaAdSearchDao savedSearchDeltaDao() {
    if (deltaAdSearchDao != null) {
      return deltaAdSearchDao;
    } else {
      synchronized(this) {
        if(deltaAdSearchDao == null) {
          deltaAdSearchDao = new it.subito.database.savedsearches.delta.DeltaAdSearchDaoImpl(this);
        }
        return deltaAdSearchDao;
      }
    }
  }

  // Same single-instance pattern, caching into textSearchDao; it shares the lock on this with the
  // other getters.
  @Override
  public it.subito.database.search.text.TextSearchDao searchTextDao() {
    if (textSearchDao != null) {
      return textSearchDao;
    } else {
      synchronized(this) {
        if(textSearchDao == null) {
          textSearchDao = new it.subito.database.search.text.TextSearchDao_Impl(this);
        }
        return textSearchDao;
      }
    }
  }

  // Same single-instance pattern, caching into townSearchDao; creating one DAO briefly blocks the
  // first creation of any other.
  @Override
  public it.subito.database.search.town.TownSearchDao searchTownDao() {
    if (townSearchDao != null) {
      return townSearchDao;
    } else {
      synchronized(this) {
        if(townSearchDao == null) {
          townSearchDao = new it.subito.database.search.town.TownSearchDao_Impl(this);
        }
        return townSearchDao;
      }
    }
  }

  // Same single-instance pattern, caching a FavoriteDaoImpl; callers see it only through the
  // FavoritesDao interface.
  @Override
  public FavoritesDao favoritesDao() {
    if (favoriteDao != null) {
      return favoriteDao;
    } else {
      synchronized(this) {
        if(favoriteDao == null) {
          favoriteDao = new FavoriteDaoImpl(this);
        }
        return favoriteDao;
      }
    }
  }
}
