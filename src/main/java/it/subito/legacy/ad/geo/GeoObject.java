/*
 * Holds one geographic entry as a key, a value, a label and an int level. Gson fills it through
 * the SerializedName names, and Parceler makes it parcelable. The fields are set only through the
 * constructor and there are no setters, so an instance never changes after it is created. equals,
 * hashCode and toString all cover the same four fields, and each string may be null.
 */
package it.subito.legacy.ad.geo;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class GeoObject {

    @SerializedName("key")
    private String key;

    @SerializedName("value")
    private String value;

    @SerializedName("label")
    private String label;

    @SerializedName("level")
    private int level;

    public GeoObject(String key, String value, String label, int level) {
        this.key = key;
        this.value = value;
        this.label = label;
        this.level = level;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public int getLevel() {
        return level;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GeoObject)) return false;

        GeoObject that = (GeoObject) o;

        if (level != that.level) return false;
        // Two null keys count as equal, and a null key never equals a non-null one. The same rule
        // holds for value and label.
        if (key != null ? !key.equals(that.key) : that.key != null) return false;
        if (value != null ? !value.equals(that.value) : that.value != null) return false;
        return !(label != null ? !label.equals(that.label) : that.label != null);

    }

    @Override
    public int hashCode() {
        // Null strings add 0, so an object with all three strings null and level 3 hashes to
        // 31*0+3 = 3.
        int result = key != null ? key.hashCode() : 0;
        result = 31 * result + (value != null ? value.hashCode() : 0);
        result = 31 * result + (label != null ? label.hashCode() : 0);
        result = 31 * result + level;
        return result;
    }

    @Override
    public String toString() {
        // A null string prints as null inside the quotes, for example key='null'.
        return new StringBuffer("GeoObject{")
                .append("key='").append(key).append('\'')
                .append(", value='").append(value).append('\'')
                .append(", label='").append(label).append('\'')
                .append(", level=").append(level)
                .append('}')
                .toString();
    }
}
