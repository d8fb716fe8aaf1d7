/*
 * Lets a ValueList pass through an Android Parcel by writing its values list and then its top
 * values list, and reading them back in the same order. The static write and read methods share an
 * IdentityCollection that gives each object an integer id. An object met twice in one pass is
 * stored once and read back as the same instance. CREATOR and writeToParcel each start a fresh
 * collection, and it is handed on to DataValue$$Parcelable for the nested entries.
 */
package it.subito.networking.model;

import android.os.Parcel;
import android.os.Parcelable;

import it.subito.legacy.ad.DataValue;
import it.subito.legacy.ad.DataValue$$Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public  class ValueList$$Parcelable
    implements Parcelable, ParcelWrapper<ValueList>
{

    private ValueList valueList;
    public final static Parcelable.Creator<ValueList$$Parcelable > CREATOR = new Creator<ValueList$$Parcelable >() {


        public ValueList$$Parcelable createFromParcel(Parcel parcel) {
            return new ValueList$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public ValueList$$Parcelable[] newArray(int size) {
            return new ValueList$$Parcelable[(size)] ;
        }

    };

    public ValueList$$Parcelable(ValueList valueList) {
        this.valueList = valueList;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(valueList, parcel, flags, new IdentityCollection());
    }

    public static void write(ValueList valueList, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 when this ValueList has not yet been written in this pass; any other
        // number is its earlier id, and only that id is written.
        int identity = identityMap .getKey(valueList);
        if (identity != (-1)) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(valueList));
            if (valueList .getValues() == null) {
                // A size of -1 marks a null list, while 0 marks an empty one, so read can rebuild
                // the two cases separately.
                parcel .writeInt((-1));
            } else {
                parcel .writeInt(valueList .getValues().size());
                for (DataValue dataValue : valueList .getValues()) {
                    // Each DataValue goes through the shared identityMap, so one DataValue held in
                    // both lists is written in full once and as its id the second time.
                    DataValue$$Parcelable.write(dataValue, parcel, flags, identityMap);
                }
            }
            if (valueList .getTopValues() == null) {
                parcel .writeInt((-1));
            } else {
                parcel .writeInt(valueList .getTopValues().size());
                for (DataValue dataValue : valueList .getTopValues()) {
                    DataValue$$Parcelable.write(dataValue, parcel, flags, identityMap);
                }
            }
        }
    }

    public static ValueList read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((ValueList) identityMap .get(identity));
        }
        // The slot is reserved before the nested DataValues are read, so any nested record that
        // refers back to this ValueList hits the reserved check above instead of recursing.
        int reservation = identityMap .reserve();
        ArrayList<DataValue> values;
        int valuesSize = parcel .readInt();
        if (valuesSize < 0) {
            values = null;
        } else {
            // Example: a stored size of 2 gives an ArrayList of capacity 2 filled by two DataValue
            // reads; a stored -1 leaves values null.
            values = new ArrayList<DataValue>(valuesSize);
            for (int index = 0; (index <valuesSize); index ++) {
                values .add(DataValue$$Parcelable.read(parcel, identityMap));
            }
        }
        ArrayList<DataValue> topValues;
        int topValuesSize = parcel .readInt();
        if (topValuesSize < 0) {
            topValues = null;
        } else {
            topValues = new ArrayList<DataValue>(topValuesSize);
            for (int index = 0; (index <topValuesSize); index ++) {
                topValues .add(DataValue$$Parcelable.read(parcel, identityMap));
            }
        }
        ValueList valueList = new ValueList(values, topValues);
        // Both the reservation and the written id map to the finished object, so later references
        // under either id resolve to it.
        identityMap .put(reservation, valueList);
        identityMap .put(identity, valueList);
        return valueList;
    }

    public int describeContents() {
        return  0;
    }

    public ValueList getParcel() {
        return valueList;
    }

}
