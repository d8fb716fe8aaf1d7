/*
 * Stores the single saved row of remote settings: the cis and data collector endpoints, a minimum
 * version and a cis refresh interval. Every instance carries id 0, and ConfigurationDao_Impl
 * writes with INSERT OR REPLACE, so each save overwrites the earlier row and the table never holds
 * more than one. DEFAULT is a ready-made instance with all four values set.
 */
package com.oblera.pulse.tracker.internal.repository;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.oblera.pulse.tracker.internal.utils.AssertionUtils;

@Entity(tableName = Configuration.TABLE_NAME)
public class Configuration {

    /**
     * Shared constant instance; all its fields are final and hold immutable String and Integer
     * values, so it can be handed out without copying.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    public static final Configuration DEFAULT = new Configuration(
        "https://cis.mpianalytics.com/",
        "https://collector.mpianalytics.com/",
        1,
        30 * 60 * 1000
    );

    static final String TABLE_NAME = "Configuration";

    static final String COLUMN_CIS = "cis";
    static final String COLUMN_DATA_COLLECTOR = "data_collector";
    static final String COLUMN_MIN_VERSION = "min_version";
    static final String COLUMN_CIS_REFRESH_INTERVAL = "cis_refresh_interval";
    static final String COLUMN_ID = "_id";

    @ColumnInfo(name = COLUMN_CIS)
    @Nullable
    public final String cis;

    @ColumnInfo(name = COLUMN_DATA_COLLECTOR)
    @Nullable
    public final String datacollector;

    @ColumnInfo(name = COLUMN_MIN_VERSION)
    @Nullable
    public final Integer minVersion;

    @ColumnInfo(name = COLUMN_CIS_REFRESH_INTERVAL)
    @Nullable
    public final Integer cisRefreshInterval;

    @ColumnInfo(name = COLUMN_ID)
    @PrimaryKey
    // Must be always value 0L!!!! DO NOT change
    final long id = 0L;

    /**
     * Room calls this constructor when reading a row, and ConfigurationDao_Impl.get passes it the
     * stored _id. It checks through AssertionUtils that the id is 0 but never stores it, because
     * the id field is fixed at 0.
     */
    Configuration(long id, @Nullable String cis, @Nullable String datacollector, @Nullable Integer minVersion, @Nullable Integer cisRefreshInterval) {
        AssertionUtils.assertEquals("ID must be always 0L, was: " + id, 0L, id);
        this.cis = cis;
        this.datacollector = datacollector;
        this.minVersion = minVersion;
        this.cisRefreshInterval = cisRefreshInterval;
    }

    @Ignore
    public Configuration(@Nullable String cis, @Nullable String datacollector, @Nullable Integer minVersion, @Nullable Integer cisRefreshInterval) {
        this(0L, cis, datacollector, minVersion, cisRefreshInterval);
    }

    /**
     * Compares only the four settings and leaves id out, which loses nothing because every
     * instance has id 0. A null in the same field on both sides counts as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Configuration that = (Configuration) o;

        if (cis != null ? !cis.equals(that.cis) : that.cis != null) return false;
        if (datacollector != null ? !datacollector.equals(that.datacollector) : that.datacollector != null)
            return false;
        if (minVersion != null ? !minVersion.equals(that.minVersion) : that.minVersion != null)
            return false;
        return cisRefreshInterval != null ? cisRefreshInterval.equals(that.cisRefreshInterval) : that.cisRefreshInterval == null;
    }

    /**
     * Mixes the same four fields as equals with the multiply-by-31 scheme, a null field counting
     * as 0, so equal objects hash alike.
     */
    @Override
    public int hashCode() {
        int result = cis != null ? cis.hashCode() : 0;
        result = 31 * result + (datacollector != null ? datacollector.hashCode() : 0);
        result = 31 * result + (minVersion != null ? minVersion.hashCode() : 0);
        result = 31 * result + (cisRefreshInterval != null ? cisRefreshInterval.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Configuration{" +
            "cis='" + cis + '\'' +
            ", datacollector='" + datacollector + '\'' +
            ", minVersion=" + minVersion +
            ", cisRefreshInterval=" + cisRefreshInterval +
            '}';
    }
}
