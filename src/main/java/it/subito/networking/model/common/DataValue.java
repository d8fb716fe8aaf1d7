/*
 * A key, label and value entry with an int level and weight, mapped by Gson from the key, label,
 * level, value and weight JSON keys and parcelled through DataValue$$Parcelable. It appears in
 * Account subscriptions and in Feature values. equals compares all five fields, and hashCode
 * combines the same five, so the two agree.
 */
package it.subito.networking.model.common;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class DataValue {

    @SerializedName("key")
    private String mKey;

    @SerializedName("label")
    private String mLabel;

    @SerializedName("level")
    private int mLevel;

    @SerializedName("value")
    private String mValue;

    @SerializedName("weight")
    private int mWeight;

    /**
     * Stores all five values as given, with no checks.
     */
    public DataValue(String key, String label, int level, String value, int weight) {
        mKey = key;
        mLabel = label;
        mLevel = level;
        mValue = value;
        mWeight = weight;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DataValue)) {
            return false;
        }

        DataValue dataValue = (DataValue) o;

        // The cheap int comparisons run before the string comparisons.
        if (mLevel != dataValue.mLevel) {
            return false;
        }
        if (mWeight != dataValue.mWeight) {
            return false;
        }
        // Two null strings count as equal; a null and a non-null do not.
        if (mKey != null ? !mKey.equals(dataValue.mKey) : dataValue.mKey != null) {
            return false;
        }
        if (mLabel != null ? !mLabel.equals(dataValue.mLabel) : dataValue.mLabel != null) {
            return false;
        }
        //noinspection RedundantIfStatement
        if (mValue != null ? !mValue.equals(dataValue.mValue) : dataValue.mValue != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // A 31-based combination over key, label, level, value and weight, in which null strings
        // add 0 and ints are added as they are.
        int result = mKey != null ? mKey.hashCode() : 0;
        result = 31 * result + (mLabel != null ? mLabel.hashCode() : 0);
        result = 31 * result + mLevel;
        result = 31 * result + (mValue != null ? mValue.hashCode() : 0);
        result = 31 * result + mWeight;
        return result;
    }

    @NonNull
    public String getKey() {
        return mKey;
    }

    @Nullable
    public String getLabel() {
        return mLabel;
    }

    public int getLevel() {
        return mLevel;
    }

    @NonNull
    public String getValue() {
        return mValue;
    }

    public int getWeight() {
        return mWeight;
    }

}
