/*
 * Holds four values of an ads list response, a total count, a start, a lines value and a pin, read
 * from the JSON keys count_all, start, lines and pin.
 */
package it.subito.networking.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class BaseAdsList {

    /**
     * Fields are protected rather than private, so subclasses can read them directly; there are no
     * setters.
     */
    @SerializedName("count_all")
    protected int mTotalCount;

    @SerializedName("start")
    protected int mStart;

    @SerializedName("lines")
    protected int mLines;

    @SerializedName("pin")
    protected String mPin;

    public BaseAdsList(int totalCount, int start, int lines, String pin) {
        mTotalCount = totalCount;
        mStart = start;
        mLines = lines;
        mPin = pin;
    }

    public int getLines() {
        return mLines;
    }

    public String getPin() {
        return mPin;
    }

    public int getStart() {
        return mStart;
    }

    public int getTotalCount() {
        return mTotalCount;
    }
}
