/*
 * Holds a remote tracking configuration as immutable fields and derives isEnabled from them:
 * tracking is on only when the device SDK level is at least minVersion and both cis and
 * datacollector are present. Values arrive through the full constructor, the Builder, or a Parcel.
 * The first two compute isEnabled, while the Parcel path restores the written flag unchanged.
 * writeToParcel and the Parcel constructor must keep the same field order, and equals and hashCode
 * cover every field, timestamp included.
 */
package com.oblera.spt.tracking.sdk.configuration;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import java.util.concurrent.TimeUnit;

public final class Config implements Parcelable {

    /**
     * Rebuilds instances through the protected Parcel constructor so a Config can be placed in
     * Intents and Bundles.
     */
    public static final Parcelable.Creator<Config> CREATOR = new Parcelable.Creator<Config>() {
        @Override
        public Config createFromParcel(Parcel source) {
            return new Config(source);
        }

        @Override
        public Config[] newArray(int size) {
            return new Config[size];
        }
    };
    /**
     * Boxed so the Parcel format can carry a third, null state; the two constructors that compute
     * it always yield true or false.
     */
    public final Boolean isEnabled;
    public final int minVersion;
    @Nullable
    public final String cis;
    @Nullable
    public final String datacollector;
    @Nullable
    public final String comment;
    public final long timestamp;
    /**
     * Held in milliseconds, as the default constructor shows by passing TimeUnit.DAYS.toMillis(1),
     * which is 86,400,000 for one day.
     */
    public final long cisRefreshInterval;

    /**
     * With minVersion at Integer.MAX_VALUE and no endpoints, both the SDK check and the null
     * checks fail, so this default is always disabled; timestamp is the creation time.
     */
    public Config() {
        this(Integer.MAX_VALUE, null, null, null, System.currentTimeMillis(), TimeUnit.DAYS.toMillis(1));
    }

    public Config(int minVersion, @Nullable String cis, @Nullable String datacollector,
           @Nullable String comment, long timestamp, long cisRefreshInterval) {
        this.minVersion = minVersion;
        this.cis = cis;
        this.datacollector = datacollector;
        this.comment = comment;
        this.timestamp = timestamp;
        // For example, minVersion 21 on an SDK 19 device gives false even when both strings are
        // set.
        isEnabled = Build.VERSION.SDK_INT >= minVersion
                && cis != null
                && datacollector != null;
        this.cisRefreshInterval = cisRefreshInterval;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; byte 2 means a null flag, 0
     * false and any other value true. isEnabled is taken from the parcel rather than recomputed
     * for the current device.
     */
    protected Config(Parcel in) {
        byte tmpIsEnabled = in.readByte();
        isEnabled = tmpIsEnabled == 2 ? null : tmpIsEnabled != 0;
        minVersion = in.readInt();
        cis = in.readString();
        datacollector = in.readString();
        comment = in.readString();
        timestamp = in.readLong();
        cisRefreshInterval = in.readLong();
    }

    /**
     * Copies the builder's fields, so unset ones stay at 0 or null; a builder with only cis and
     * datacollector set has minVersion 0 and is enabled on any device.
     */
    public Config(Builder builder) {
        minVersion = builder.minVersion;
        cis = builder.cis;
        datacollector = builder.datacollector;
        comment = builder.comment;
        timestamp = builder.timestamp;
        isEnabled = Build.VERSION.SDK_INT >= minVersion
                && cis != null
                && datacollector != null;
        this.cisRefreshInterval = builder.cisRefreshInterval;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Config config = (Config) o;

        return minVersion == config.minVersion
                && timestamp == config.timestamp
                && cisRefreshInterval == config.cisRefreshInterval
                && (isEnabled != null ? isEnabled.equals(config.isEnabled) : config.isEnabled == null)
                && (cis != null ? cis.equals(config.cis) : config.cis == null)
                && (datacollector != null ? datacollector.equals(config.datacollector)
                : config.datacollector == null)
                && (comment != null ? comment.equals(config.comment) : config.comment == null);

    }

    @Override
    public int hashCode() {
        // Combines fields with the usual multiply-by-31 scheme; nulls contribute 0 and each long
        // is folded to an int by xoring its high and low halves, over the same fields equals
        // compares.
        int result = isEnabled != null ? isEnabled.hashCode() : 0;
        result = 31 * result + minVersion;
        result = 31 * result + (cis != null ? cis.hashCode() : 0);
        result = 31 * result + (datacollector != null ? datacollector.hashCode() : 0);
        result = 31 * result + (comment != null ? comment.hashCode() : 0);
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        result = 31 * result + (int) (cisRefreshInterval ^ (cisRefreshInterval >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "Config{" +
                "isEnabled=" + isEnabled +
                ", minVersion=" + minVersion +
                ", cis='" + cis + '\'' +
                ", datacollector='" + datacollector + '\'' +
                ", comment='" + comment + '\'' +
                ", timestamp=" + timestamp +
                ", cisRefreshInterval=" + cisRefreshInterval +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Encodes the three-state flag as one byte: 2 for null, 1 for true, 0 for false.
        if (isEnabled == null) {
            dest.writeByte((byte) (2));
        } else {
            dest.writeByte((byte) (isEnabled ? 1 : 0));
        }
        dest.writeInt(minVersion);
        dest.writeString(cis);
        dest.writeString(datacollector);
        dest.writeString(comment);
        dest.writeLong(timestamp);
        dest.writeLong(cisRefreshInterval);
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    public static class Builder {
        private int minVersion;
        @Nullable
        private String cis;
        @Nullable
        private String datacollector;
        @Nullable
        private String comment;
        private long timestamp;
        private long cisRefreshInterval;

        public Builder() {
        }

        public Config build() {
            return new Config(this);
        }

        public void setCis(@Nullable String cis) {
            this.cis = cis;
        }

        public void setCisRefreshInterval(long interval) {
            this.cisRefreshInterval = interval;
        }

        public void setComment(@Nullable String comment) {
            this.comment = comment;
        }

        public void setDatacollector(@Nullable String datacollector) {
            this.datacollector = datacollector;
        }

        public void setMinVersion(int minVersion) {
            this.minVersion = minVersion;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }
    }


}
