/*
 * Puts a RangeValueList into an Android Parcel and takes it back out. write emits an identity key
 * and, the first time an instance is seen, the min list and then the max list, each as a count
 * followed by its DataValue items. read consumes the same sequence and calls the two-list
 * constructor. Parceler's IdentityCollection is shared with the nested DataValue wrapper, so an
 * instance that appears more than once is written once and restored as one object.
 */
package it.subito.networking.model;

import android.os.Parcel;
import android.os.Parcelable;

import it.subito.legacy.ad.DataValue;
import it.subito.legacy.ad.DataValue$$Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RangeValueList$$Parcelable implements Parcelable, ParcelWrapper<RangeValueList> {
    private RangeValueList rangeValueList$$0;

    public RangeValueList$$Parcelable(RangeValueList rangeValueList) {
        rangeValueList$$0 = rangeValueList;
    }

    @Override public void writeToParcel(Parcel parcel, int flags) {
        write(rangeValueList$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(RangeValueList rangeValueList, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // A key other than -1 means the list was already written into this parcel, so the key
        // alone stands for it.
        int identity = identityCollection.getKey(rangeValueList);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCollection.put(rangeValueList));
            // -1 encodes a null list, distinct from 0 for an empty one; for example, a null min
            // list and a two-item max list give key, -1, 2, item, item.
            if (rangeValueList.getMinList() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(rangeValueList.getMinList().size());
                for (DataValue datavalue : rangeValueList.getMinList()) {
                    // Shares the collection, so a DataValue present in both lists is written in
                    // full once and referenced by key the second time.
                    DataValue$$Parcelable.write(datavalue, parcel, flags, identityCollection);
                }
            }
            // The max list follows the same count-then-items layout as the min list.
            if (rangeValueList.getMaxList() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(rangeValueList.getMaxList().size());
                for (DataValue datavalue : rangeValueList.getMaxList()) {
                    DataValue$$Parcelable.write(datavalue, parcel, flags, identityCollection);
                }
            }
        }
    }

    @Override public RangeValueList getParcel() {
        return rangeValueList$$0;
    }

    public static final Creator<RangeValueList$$Parcelable> CREATOR = new Creator<RangeValueList$$Parcelable>() {
        public RangeValueList$$Parcelable createFromParcel(Parcel parcel) {
            return new RangeValueList$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public RangeValueList$$Parcelable[] newArray(int size) {
            return new RangeValueList$$Parcelable[size];
        }
    };

    public static RangeValueList read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        // A known key returns its instance. A key that is only reserved signals a reference to an
        // object still being built, which cannot be resolved.
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (RangeValueList) identityCollection.get(identity);
        }
        it.subito.networking.model.RangeValueList rangeValueList;
        // Reserved before the nested DataValue reads so that a loop back to this list is detected.
        int reservation = identityCollection.reserve();
        List<DataValue> minList;
        int minCount = parcel.readInt();
        // A negative count gives back null, mirroring the -1 written for a null list.
        if (minCount < 0) {
            minList = null;
        } else {
            minList = new ArrayList<DataValue>(minCount);
            for (int i = 0; i < minCount; i++ ) {
                // Each item is read with the shared collection, so repeated DataValues come back
                // as one instance.
                DataValue element = (DataValue)DataValue$$Parcelable.read(parcel, identityCollection);
                minList.add(element);
            }
        }
        List<DataValue> maxList;
        int maxCount = parcel.readInt();
        if (maxCount < 0) {
            maxList = null;
        } else {
            maxList = new ArrayList<DataValue>(maxCount);
            for (int i = 0; i < maxCount; i++ ) {
                DataValue element = (DataValue)DataValue$$Parcelable.read(parcel, identityCollection);
                maxList.add(element);
            }
        }
        rangeValueList = new RangeValueList(
minList, 
maxList);
        // Registers the list under both the reserved slot and the written key for later
        // back-references.
        identityCollection.put(reservation, rangeValueList);
        identityCollection.put(identity, rangeValueList);
        return rangeValueList;
    }

    @Override public int describeContents() {
        return 0;
    }

}
