/*
 * Holds the display and expiry dates of an account item, mapped by Gson from the JSON keys
 * "display" and "expiry", with value equality over both dates.
 */
package it.subito.networking.model.account;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.parceler.Parcel;

@Parcel
public class Dates {
    @SerializedName("display")
    private java.util.Date mDisplay;
    @SerializedName("expiry")
    private java.util.Date mExpiry;

    public Dates(java.util.Date display, java.util.Date expiry) {
        this.mDisplay = display;
        this.mExpiry = expiry;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof Dates)) {
            return false;
        }

        Dates other = (Dates) obj;

        // Either date may be null. Two null dates are treated as equal.
        if (mDisplay == null ? other.mDisplay != null : !mDisplay.equals(other.mDisplay)) {
            return false;
        }

        if (mExpiry == null ? other.mExpiry != null : !mExpiry.equals(other.mExpiry)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // A null date counts as 0, so a Dates with both dates null hashes to 0; this agrees with
        // equals, which treats two nulls as equal.
        int result = mDisplay != null ? mDisplay.hashCode() : 0;
        result = 31 * result + (mExpiry != null ? mExpiry.hashCode() : 0);
        return result;
    }

    public java.util.Date getDisplay() {
        return mDisplay;
    }

    public Date getExpiry() {
        return mExpiry;
    }
}
