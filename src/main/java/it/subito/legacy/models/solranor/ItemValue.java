/*
 * Holds one field choice as an id plus a display value, read from the JSON keys "id" and "value"
 * and passed between components through a Parcel; identity rests on the id alone.
 */
package it.subito.legacy.models.solranor;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import bubble.BubbleArgs;

public class ItemValue extends BubbleArgs implements Parcelable {

    @SerializedName("id")
    private String id;
    @SerializedName("value")
    private String value;

    public ItemValue() {
    }

    public ItemValue(String id, String value) {
        this.id = id;
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ItemValue itemValue = (ItemValue) o;

        // Only the id is compared, so two values with equal ids but different value text are
        // equal; two null ids also count as equal.
        return !(id != null ? !id.equals(itemValue.id) : itemValue.id != null);

    }

    @Override
    public final int hashCode() {
        // Hashes the id alone to stay consistent with equals; a null id hashes to 0.
        return id != null ? id.hashCode() : 0;
    }

    public final String getId() {
        return id;
    }

    public final String getValue() {
        return value;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    public final void resetId() {
        // Replaces the id with "-1", so equals and hashCode change along with it.
        this.id = "-1";
    }

    // Serialization
    //----------------------------------------------------------------------------------------------

    ItemValue(Parcel in) {
        // The reading order must match writeToParcel, which writes the id first and then the
        // value.
        this.id = in.readString();
        this.value = in.readString();
    }

    public static final Parcelable.Creator<ItemValue> CREATOR = new Parcelable.Creator<ItemValue>() {

        @Override
        public ItemValue createFromParcel(Parcel source) {
            return new ItemValue(source);
        }

        @Override
        public ItemValue[] newArray(int size) {
            return new ItemValue[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.value);
    }
}
