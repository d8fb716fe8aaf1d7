/*
 * Holds the eight string fields of an identify result and moves them between components as a
 * Parcelable. Values go in through the setters or the Parcel constructor and come out through the
 * getters, writeToParcel or toString. equals and hashCode both compare all eight fields, so two
 * instances with matching values, nulls included, act as the same key in hashed collections. No
 * field is parsed or checked, so flags such as doTracking stay raw strings.
 */
package com.oblera.spt.tracking.sdk.rest.models;

import android.os.Parcel;
import android.os.Parcelable;

public class IdentifyData implements Parcelable {

    private String cisCookieSet;
    private String environmentId;
    private String anSyncUrl;
    private String anId;
    private String jwe;
    private String userId;
    private String doTracking;
    private String doAnSync;

    /**
     * Leaves every field null until the setters fill it.
     */
    public IdentifyData() {}

    @Override
    public boolean equals(Object o) {
        boolean result;
        // The same reference returns true at once; otherwise a null or an instance of any other
        // class, subclasses included, is never equal, because getClass is compared rather than
        // instanceof.
        if (this == o) {
            result = true;
        } else {
            if (o == null || getClass() != o.getClass()) {
                result = false;
            } else {
                IdentifyData that = (IdentifyData) o;

                // Each clause is true when both fields are null or both hold equal strings; a null
                // on one side and a value on the other makes the whole result false.
                result = !(cisCookieSet != null ? !cisCookieSet.equals(that.cisCookieSet) : that.cisCookieSet != null) &&
                        !(environmentId != null ? !environmentId.equals(that.environmentId) : that.environmentId != null)
                        && !(anSyncUrl != null ? !anSyncUrl.equals(that.anSyncUrl) : that.anSyncUrl != null)
                        && !(anId != null ? !anId.equals(that.anId) : that.anId != null)
                        && !(jwe != null ? !jwe.equals(that.jwe) : that.jwe != null)
                        && !(userId != null ? !userId.equals(that.userId) : that.userId != null)
                        && !(doTracking != null ? !doTracking.equals(that.doTracking) : that.doTracking != null)
                        && !(doAnSync != null ? !doAnSync.equals(that.doAnSync) : that.doAnSync != null);
            }
        }

        return result;
    }

    @Override
    public int hashCode() {
        // Folds the same eight fields in the same order as equals, multiplying by 31 at each step
        // and counting null as 0; with only doAnSync set the result is doAnSync.hashCode(), and
        // with all fields null it is 0.
        int result = cisCookieSet != null ? cisCookieSet.hashCode() : 0;
        result = 31 * result + (environmentId != null ? environmentId.hashCode() : 0);
        result = 31 * result + (anSyncUrl != null ? anSyncUrl.hashCode() : 0);
        result = 31 * result + (anId != null ? anId.hashCode() : 0);
        result = 31 * result + (jwe != null ? jwe.hashCode() : 0);
        result = 31 * result + (userId != null ? userId.hashCode() : 0);
        result = 31 * result + (doTracking != null ? doTracking.hashCode() : 0);
        result = 31 * result + (doAnSync != null ? doAnSync.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Includes every field, jwe and userId among them, verbatim, with null fields shown as
        // null.
        return "IdentifyData{" +
                "cisCookieSet='" + cisCookieSet + '\'' +
                ", environmentId='" + environmentId + '\'' +
                ", anSyncUrl='" + anSyncUrl + '\'' +
                ", anId='" + anId + '\'' +
                ", jwe='" + jwe + '\'' +
                ", userId='" + userId + '\'' +
                ", doTracking='" + doTracking + '\'' +
                ", doAnSync='" + doAnSync + '\'' +
                '}';
    }

    /*
     * Getters and Setters
     */

    public String getAnId() {
        return anId;
    }

    public String getAnSyncUrl() {
        return anSyncUrl;
    }

    public String getCisCookieSet() {
        return cisCookieSet;
    }

    public String getDoAnSync() {
        return doAnSync;
    }

    public String getDoTracking() {
        return doTracking;
    }

    public String getEnvironmentId() {
        return environmentId;
    }

    public String getJwe() {
        return jwe;
    }

    public String getUserId() {
        return userId;
    }

    public void setAnId(String anId) {
        this.anId = anId;
    }

    public void setAnSyncUrl(String anSyncUrl) {
        this.anSyncUrl = anSyncUrl;
    }

    public void setCisCookieSet(String cisCookieSet) {
        this.cisCookieSet = cisCookieSet;
    }

    public void setDoAnSync(String doAnSync) {
        this.doAnSync = doAnSync;
    }

    public void setDoTracking(String doTracking) {
        this.doTracking = doTracking;
    }

    public void setEnvironmentId(String environmentId) {
        this.environmentId = environmentId;
    }

    public void setJwe(String jwe) {
        this.jwe = jwe;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /*
     * Parcel methods
     */

    protected IdentifyData(Parcel in) {
        // Reads the eight strings in the same order writeToParcel writes them; changing either
        // order, or adding a field to only one side, shifts every later value into the wrong
        // field.
        cisCookieSet = in.readString();
        environmentId = in.readString();
        anSyncUrl = in.readString();
        anId = in.readString();
        jwe = in.readString();
        userId = in.readString();
        doTracking = in.readString();
        doAnSync = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cisCookieSet);
        dest.writeString(environmentId);
        dest.writeString(anSyncUrl);
        dest.writeString(anId);
        dest.writeString(jwe);
        dest.writeString(userId);
        dest.writeString(doTracking);
        dest.writeString(doAnSync);
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances and arrays from
     * a Parcel.
     */
    public static final Creator<IdentifyData> CREATOR = new Creator<IdentifyData>() {
        @Override
        public IdentifyData createFromParcel(Parcel in) {
            return new IdentifyData(in);
        }

        @Override
        public IdentifyData[] newArray(int size) {
            return new IdentifyData[size];
        }
    };
}
