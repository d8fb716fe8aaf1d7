/*
 * Copies an android.location.Location, gives it a one-line text form for logs, and lets it cross
 * Parcel boundaries by writing only longitude, latitude, accuracy and time and rebuilding a
 * location from those four values.
 */
package com.oblera.spt.tracking.sdk.models;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Wrapper of android.location.Location to attach a toString() method for logging purposes and to
 * implement Parcelable.
 */
public class SDKLocation extends Location implements Parcelable {

    public SDKLocation(Location location) {
        super(location);
    }

    @Override
    public String toString() {
        return "SDKLocation {" +
                "latitude='" + getLatitude() +
                "', longitude='" + getLongitude() +
                "', accuracy='" + getAccuracy() +
                "', time='" + getTime() +
                "'}";
    }

    protected SDKLocation(Parcel in) {
        // Location needs a provider name, so a parcelled copy always gets this fixed one; other
        // fields of the source location, such as altitude, speed or bearing, are not written and
        // so are not restored.
        super("SPT Tracking");

        // Reads must follow the exact order writeToParcel writes: longitude first, then latitude,
        // accuracy and time.
        setLongitude(in.readDouble());
        setLatitude(in.readDouble());
        setAccuracy(in.readFloat());
        setTime(in.readLong());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(getLongitude());
        dest.writeDouble(getLatitude());
        dest.writeFloat(getAccuracy());
        dest.writeLong(getTime());
    }

    public static final Creator<SDKLocation> CREATOR = new Creator<SDKLocation>() {
        @Override
        public SDKLocation createFromParcel(Parcel in) {
            return new SDKLocation(in);
        }

        @Override
        public SDKLocation[] newArray(int size) {
            return new SDKLocation[size];
        }
    };
}
