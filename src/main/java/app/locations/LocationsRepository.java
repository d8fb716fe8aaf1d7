/*
 * Answers read-only lookups for cities, towns and zones from a SQLite database opened through
 * LocationsOpenHelper when the repository is built. Every query runs inside one lock and checks
 * the closed flag first, so after close() methods return null, false or an empty array without
 * touching the database. With regionAware set and the needed IDs non-empty, searches narrow to
 * that region or city; otherwise they match by name alone. Cursor-returning methods leave closing
 * to the caller; the rest close their own cursors and statements.
 */
package app.locations;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDoneException;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.logging.Logs;
import it.subito.adin.legacy.impl.locations.LocationsOpenHelper;
import it.subito.adin.legacy.impl.models.solranor.ItemValue;

import java.util.Locale;

public final class LocationsRepository {
    /**
     * Guards database and closed together, so close() cannot run midway through a query; closed is
     * only ever set by close(), never reset.
     */
    private final Object lock = new Object();
    private final SQLiteDatabase database;
    private final boolean regionAware;
    private boolean closed;

    public LocationsRepository(boolean regionAware, FragmentActivity activity) {
        super();
        // The database is opened here once, through a helper built from the activity, and kept
        // until close().
        database = new LocationsOpenHelper(activity).getReadableDatabase();
        this.regionAware = regionAware;
    }

    public final boolean isRegionAware() {
        return regionAware;
    }

    public final void close() {
        synchronized (lock) {
            database.close();
            closed = true;
        }
    }

    /**
     * Prefix search: term "Ro" becomes the pattern "Ro%", and SQLite's LIKE ignores ASCII case by
     * default. city_id is aliased to _id, the column name Android's CursorAdapter needs. Returns
     * null when closed; otherwise the caller must close the cursor.
     */
    public final Cursor findCities(String term, String regionId) {
        synchronized (lock) {
            String query;
            String[] args;
            if (closed)
                return null;
            // The region filter applies only when both conditions hold; a null or empty regionId
            // falls back to a search across all regions.
            if (regionAware && !TextUtils.isEmpty(regionId)) {
                query = "SELECT DISTINCT city, region_id, city_id as _id FROM cities WHERE city LIKE ?"
                        + " AND region_id = ? ORDER BY city ASC";
                args = new String[]{term + "%", regionId};
            } else {
                query = "SELECT DISTINCT city, region_id, city_id as _id FROM cities WHERE city LIKE ?"
                        + " ORDER BY city ASC";
                args = new String[]{term + "%"};
            }
            return database.rawQuery(query, args);
        }
    }

    /**
     * True only when exactly one distinct row matches the name compared case-insensitively; with
     * no regionId, a name present in two regions counts 2 and gives false, as does a count of 0.
     */
    public final boolean cityExists(String city, String regionId) {
        synchronized (lock) {
            if (closed)
                return false;
            String sel;
            String[] selArgs;
            if (regionAware && !TextUtils.isEmpty(regionId)) {
                sel = "lower(city) = ? AND region_id = ?";
                selArgs = new String[]{city.toLowerCase(Locale.getDefault()), regionId};
            } else {
                sel = "lower(city) = ?";
                selArgs = new String[]{city.toLowerCase(Locale.getDefault())};
            }

            Cursor cursor = database.query(true, "cities", null, sel, selArgs, null, null, null, null);
            boolean exists = false;
            if (cursor != null) {
                exists = (cursor.getCount() == 1);
                cursor.close();
            }
            return exists;
        }
    }

    /**
     * Reads the city column of the first matching row. No row raises SQLiteDoneException, turned
     * into "" plus a log line, so "" means not found while null means the repository is closed.
     */
    public final String getCityName(String regionId, String cityId) {
        synchronized (lock) {
            if (closed)
                return null;
            SQLiteStatement statement = database.compileStatement(
                    "SELECT city FROM cities WHERE region_id = ? AND city_id = ?");
            statement.bindString(1, regionId);
            statement.bindString(2, cityId);
            String cityName;
            try {
                cityName = statement.simpleQueryForString();
            } catch (SQLiteDoneException e) {
                cityName = "";
                Logs.forest.log("Got SQLiteDoneException, returning empty string for: %s", statement.toString());
            } finally {
                statement.close();
            }
            return cityName;
        }
    }

    /**
     * Narrowing needs both regionId and cityId non-empty. Unlike cityExists this query is not
     * distinct, so duplicate rows push the count past 1 and give false.
     */
    public final boolean townExists(String town, String regionId, String cityId) {
        synchronized (lock) {
            if (closed)
                return false;
            String sel;
            String[] selArgs;
            if (regionAware && !TextUtils.isEmpty(regionId) && !TextUtils.isEmpty(cityId)) {
                sel = "lower(town) = ? AND region_id = ? AND city_id = ?";
                selArgs = new String[]{town.toLowerCase(Locale.getDefault()), regionId, cityId};
            } else {
                sel = "lower(town) = ?";
                selArgs = new String[]{town.toLowerCase(Locale.getDefault())};
            }
            Cursor cursor = database.query("towns", null, sel, selArgs, null, null, null);
            boolean exists = false;
            if (cursor != null) {
                exists = (cursor.getCount() == 1);
                cursor.close();
            }

            return exists;
        }
    }

    /**
     * Same lookup pattern as getCityName, with placeId matched against town_id; returns "" when no
     * row matches and null when closed.
     */
    public final String getTownName(String regionId, String cityId, String placeId) {
        synchronized (lock) {
            if (closed)
                return null;
            SQLiteStatement statement = database.compileStatement(
                    "SELECT town FROM towns WHERE region_id = ? AND city_id = ? AND town_id = ?");
            statement.bindString(1, regionId);
            statement.bindString(2, cityId);
            statement.bindString(3, placeId);
            String placeName;
            try {
                placeName = statement.simpleQueryForString();
            } catch (SQLiteDoneException e) {
                placeName = "";
                Logs.forest.log("Got SQLiteDoneException, returning empty string for: %s", statement.toString());
            } finally {
                statement.close();
            }
            return placeName;
        }
    }

    /**
     * Prefix search on town returning every column; returns null when closed, and the caller must
     * close the cursor.
     */
    public final Cursor findTowns(String term, String regionId, String cityId) {
        synchronized (lock) {
            if (closed)
                return null;
            String sel;
            String[] selArgs;
            if (regionAware && !TextUtils.isEmpty(regionId) && !TextUtils.isEmpty(cityId)) {
                sel = "town LIKE ? AND region_id = ? AND city_id = ?";
                selArgs = new String[]{term + "%", regionId, cityId};
            } else {
                sel = "town LIKE ?";
                selArgs = new String[]{term + "%"};
            }
            return database.query("towns", null, sel, selArgs, null, null, null);
        }
    }

    public final boolean hasZones(String townId) {
        synchronized (lock) {
            if (closed)
                return false;
            boolean hasZones = false;
            String[] args = new String[]{townId};
            // COUNT(*) always yields one row, so moveToFirst lands on it and getInt(0) reads 0
            // when the town has no zones.
            Cursor cursor = database.rawQuery(
                    "SELECT COUNT(*) FROM zones WHERE town_id = ?", args);
            if (cursor != null) {
                cursor.moveToFirst();
                int count = cursor.getInt(0);
                if (count > 0)
                    hasZones = true;

                cursor.close();
            }
            return hasZones;
        }
    }

    /**
     * Never returns null: closed or no cursor gives an empty array.
     */
    public final ItemValue[] getZones(String townId) {
        synchronized (lock) {
            if (closed)
                return new ItemValue[]{};
            ItemValue[] result;
            Cursor cursor = database.rawQuery(
                    "SELECT zone_id, zone FROM zones WHERE town_id = ?", new String[]{townId});
            if (cursor != null) {
                // Sized from getCount and filled in cursor order; for 3 rows, slots 0 to 2 each
                // get an ItemValue of (zone_id, zone). With no ORDER BY, order is whatever SQLite
                // returns.
                result = new ItemValue[cursor.getCount()];

                int i = 0;
                while (cursor.moveToNext()) {
                    String zoneId = cursor.getString(0);
                    String zone = cursor.getString(1);
                    result[i] = new ItemValue(zoneId, zone);
                    i++;
                }

                cursor.close();
            } else {
                result = new ItemValue[]{};
            }

            return result;
        }
    }
}
