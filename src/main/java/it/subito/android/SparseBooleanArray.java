/*
 * Parcelable subclass of Android's SparseBooleanArray that flattens its entries into parallel key
 * and value arrays on write and rebuilds them on read.
 */
package it.subito.android;

import android.os.Parcel;
import android.os.Parcelable;

public class SparseBooleanArray extends android.util.SparseBooleanArray implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Entries are copied in index order, so keys[i] and values[i] always belong to the same
        // mapping.
        int[] keys = new int[this.size()];
        boolean[] values = new boolean[this.size()];
        for (int i = 0; i < this.size(); i++) {
            keys[i] = this.keyAt(i);
            values[i] = this.valueAt(i);
        }
        // The count goes first so that createFromParcel can size its arrays before readIntArray
        // and readBooleanArray, which need arrays of matching length. The write order must match
        // the read order.
        dest.writeInt(this.size());
        dest.writeIntArray(keys);
        dest.writeBooleanArray(values);
    }

    public static final Creator<SparseBooleanArray> CREATOR = new Creator<SparseBooleanArray>() {
        @Override
        public SparseBooleanArray createFromParcel(Parcel source) {
            SparseBooleanArray result = new SparseBooleanArray();
            int size = source.readInt();
            int[] keys = new int[size];
            boolean[] values = new boolean[size];
            source.readIntArray(keys);
            source.readBooleanArray(values);
            for (int i = 0; i < size; ++i) {
                result.put(keys[i], values[i]);
            }
            return result;
        }

        @Override
        public SparseBooleanArray[] newArray(int size) {
            return new SparseBooleanArray[size];
        }
    };
}
