/*
 * Parcelable JSON model of an id/value pair. The JSON parser builds it through the no-arg
 * constructor, and Android components pass it by writing and reading its two strings in a fixed
 * order. Equality and hashing use only the id.
 */
package it.subito.models.solranor;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.api.client.util.Key;

import it.subito.models.BaseJsonModel;

public class ItemValue extends BaseJsonModel implements Parcelable {

    /**
     * Rebuilds instances from a Parcel through the private constructor, which reads id and then
     * value.
     */
    public static final Creator<ItemValue> CREATOR = new Creator<ItemValue>() {

        @Override
        public ItemValue createFromParcel(final Parcel source) {
            return new ItemValue(source);
        }

        @Override
        public ItemValue[] newArray(final int size) {
            return new ItemValue[size];
        }

    };
    @Key("id")
    private String id;
    @Key("value")
    private String value;

    public ItemValue() {
    }

    public ItemValue(final String id, final String value) {
        this.id = id;
        this.value = value;
    }

    /**
     * Reads in the same order that writeToParcel writes, id first and then value; changing the
     * order on only one side would swap the two fields.
     */
    private ItemValue(final Parcel source) {
        this.id = source.readString();
        this.value = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        parcel.writeString(id);
        parcel.writeString(value);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ItemValue itemValue = (ItemValue) o;

        // Only id is compared, so two entries with the same id but different values are equal;
        // hashCode matches this by hashing id alone.
        return id != null ? id.equals(itemValue.id) : itemValue.id == null;
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

}
