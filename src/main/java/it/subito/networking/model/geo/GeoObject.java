/*
 * Base geographic entry holding a key, value, label and integer level, filled by Gson from the
 * matching JSON names or through the constructor. City, Region and Town extend it, and their
 * equals and hashCode build on the versions here, which compare all four fields.
 */
package it.subito.networking.model.geo;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class GeoObject {

    @SerializedName("key")
    private String mKey;

    @SerializedName("value")
    private String mValue;

    @SerializedName("label")
    private String mLabel;

    @SerializedName("level")
    private int mLevel;

    public GeoObject(String key, String value, String label, int level) {
        mKey = key;
        mValue = value;
        mLabel = label;
        mLevel = level;
    }

    public String getKey() {
        return mKey;
    }

    public String getValue() {
        return mValue;
    }

    public String getLabel() {
        return mLabel;
    }

    public int getLevel() {
        return mLevel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GeoObject)) {
            return false;
        }

        GeoObject geoObject = (GeoObject) o;

        // The int level is checked first; the strings follow with null-safe comparison.
        if (mLevel != geoObject.mLevel) {
            return false;
        }
        if (mKey != null ? !mKey.equals(geoObject.mKey) : geoObject.mKey != null) {
            return false;
        }
        if (mValue != null ? !mValue.equals(geoObject.mValue) : geoObject.mValue != null) {
            return false;
        }

        return !(mLabel != null ? !mLabel.equals(geoObject.mLabel) : geoObject.mLabel != null);

    }

    @Override
    public int hashCode() {
        // 31-based hash over key, value, label and level, where null strings contribute 0. A
        // GeoObject with all strings null and level 3 hashes to 3.
        int result = mKey != null ? mKey.hashCode() : 0;
        result = 31 * result + (mValue != null ? mValue.hashCode() : 0);
        result = 31 * result + (mLabel != null ? mLabel.hashCode() : 0);
        result = 31 * result + mLevel;
        return result;
    }
}
