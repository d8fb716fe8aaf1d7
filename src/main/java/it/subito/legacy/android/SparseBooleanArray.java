/*
 * Parcelable subclass of the platform SparseBooleanArray. writeToParcel writes the size, then all
 * keys, then all values, each in index order. CREATOR reads them back in that same order and puts
 * each pair into a new array, so both sides must keep this layout.
 */
package it.subito.legacy.android;

import android.os.Parcel;
import android.os.Parcelable;

public class SparseBooleanArray extends android.util.SparseBooleanArray implements Parcelable {

    public static final Creator<SparseBooleanArray> CREATOR =
            new Creator<SparseBooleanArray>() {
                @Override
                public SparseBooleanArray createFromParcel(Parcel in) {
                    SparseBooleanArray array = new SparseBooleanArray();
                    int size = in.readInt();

                    // The arrays are sized from the count read first because readIntArray and
                    // readBooleanArray fill arrays that already exist.
                    int[] keys = new int[size];
                    boolean[] values = new boolean[size];

                    in.readIntArray(keys);
                    in.readBooleanArray(values);

                    for (int i = 0; i < size; i++) {
                        array.put(keys[i], values[i]);
                    }

                    return array;
                }

                @Override
                public SparseBooleanArray[] newArray(int size) {
                    return new SparseBooleanArray[size];
                }
            };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int[] keys = new int[size()];
        boolean[] values = new boolean[size()];

        // keyAt and valueAt walk entries in ascending key order, so keys land in the parcel
        // sorted; for example, puts of 5 then 2 write keys [2, 5].
        for (int i = 0; i < size(); i++) {
            keys[i] = keyAt(i);
            values[i] = valueAt(i);
        }

        dest.writeInt(size());
        dest.writeIntArray(keys);
        dest.writeBooleanArray(values);
    }
}
