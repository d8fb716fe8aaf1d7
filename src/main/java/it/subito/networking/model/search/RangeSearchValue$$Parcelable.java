/*
 * Lets a RangeSearchValue travel in an Android Parcel. write emits an identity int, targetUri,
 * minQs, the minimum DataValue, maxQs and the maximum DataValue, and read consumes them in that
 * same order. Both bounds go through DataValue$$Parcelable with the one IdentityCollection. So a
 * single DataValue used as both min and max is written in full once and read back as one shared
 * object.
 */
package it.subito.networking.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import it.subito.legacy.ad.DataValue;
import it.subito.legacy.ad.DataValue$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class RangeSearchValue$$Parcelable implements Parcelable, ParcelWrapper<it.subito.networking.model.search.RangeSearchValue>
{

    /**
     * CREATOR delegates to the two a overloads and gives each top-level read a new identity map.
     */
    public static final Parcelable.Creator<RangeSearchValue$$Parcelable> CREATOR = new Creator()
            {

                public RangeSearchValue$$Parcelable a(Parcel parcel)
                {
                    return new RangeSearchValue$$Parcelable(RangeSearchValue$$Parcelable.read(parcel, new IdentityCollection()));
                }

                
                public RangeSearchValue$$Parcelable[] a(int i)
                {
                    return new RangeSearchValue$$Parcelable[i];
                }

                public Object createFromParcel(Parcel parcel)
                {
                    return a(parcel);
                }

                public Object[] newArray(int i)
                {
                    return a(i);
                }

            }
    ;
    private RangeSearchValue rangeSearchValue$$0;

    public RangeSearchValue$$Parcelable(RangeSearchValue rangeSearchValue$$2)
    {
        rangeSearchValue$$0 = rangeSearchValue$$2;
    }


    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(rangeSearchValue$$0, parcel, i, new IdentityCollection());
    }

    public static void write(RangeSearchValue rangeSearchValue, Parcel parcel, int i, IdentityCollection identityMap)
    {
        // -1 means this range has not yet been written into the parcel; otherwise only its id is
        // emitted.
        int i1 = identityMap.getKey(rangeSearchValue);
        if(i1 != -1)
        {
            parcel.writeInt(i1);
        } else
        {
            parcel.writeInt(identityMap.put(rangeSearchValue));
            parcel.writeString(rangeSearchValue.getTargetUri());
            parcel.writeString(rangeSearchValue.getMinQs());
            // Null bounds are handed to DataValue$$Parcelable.write as they are; their encoding is
            // left to that class.
            DataValue$$Parcelable.write(rangeSearchValue.getMinValue(), parcel, i, identityMap);
            parcel.writeString(rangeSearchValue.getMaxQs());
            DataValue$$Parcelable.write(rangeSearchValue.getMaxValue(), parcel, i, identityMap);
        }
    }

    public RangeSearchValue getParcel()
    {
        return rangeSearchValue$$0;
    }

    public static RangeSearchValue read(Parcel parcel, IdentityCollection identityMap)
    {
        int i = parcel.readInt();
        if(identityMap.containsKey(i))
        {
            // A reserved id is an object still being read, so a nested reference to it is a loop
            // and Parceler throws.
            if(identityMap.isReserved(i))
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (RangeSearchValue)identityMap.get(i);
        } else
        {
            // Reserving j before reading the nested DataValues lets the loop check fire for
            // references back to this range.
            int j = identityMap.reserve();
            String targetUri = parcel.readString();
            String minQs = parcel.readString();
            // The bounds must be read in write's order, min before max, or the DataValue records
            // would land in the wrong fields.
            DataValue minValue = DataValue$$Parcelable.read(parcel, identityMap);
            String maxQs = parcel.readString();
            DataValue maxValue = DataValue$$Parcelable.read(parcel, identityMap);
            RangeSearchValue searchValue = new RangeSearchValue(targetUri, minQs, minValue, maxQs, maxValue);
            // Both the reservation and the written id point to the finished range.
            identityMap.put(j, searchValue);
            identityMap.put(i, searchValue);
            return searchValue;
        }
    }

}
