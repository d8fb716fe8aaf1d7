/*
 * Lets a MultipleSearchValue travel in an Android Parcel. write emits an identity int, targetUri,
 * qs, then the value count and each DataValue through DataValue$$Parcelable.write; read mirrors
 * this order exactly. The same IdentityCollection is passed to the nested DataValue calls. So a
 * DataValue that appears twice in one parcel is stored once and read back as one shared instance.
 */
package it.subito.networking.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import it.subito.legacy.ad.DataValue;
import it.subito.legacy.ad.DataValue$$Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class MultipleSearchValue$$Parcelable implements Parcelable, ParcelWrapper<it.subito.networking.model.search.MultipleSearchValue>
{

    /**
     * CREATOR delegates to the two a overloads, and each top-level read starts a new identity map.
     */
    public static final Parcelable.Creator<MultipleSearchValue$$Parcelable> CREATOR = new Creator()
            {

                public MultipleSearchValue$$Parcelable a(Parcel parcel)
                {
                    return new MultipleSearchValue$$Parcelable(MultipleSearchValue$$Parcelable.read(parcel, new IdentityCollection()));
                }

                
                public MultipleSearchValue$$Parcelable[] a(int i)
                {
                    return new MultipleSearchValue$$Parcelable[i];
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
    private MultipleSearchValue multipleSearchValue$$0;

    public MultipleSearchValue$$Parcelable(MultipleSearchValue multipleSearchValue$$2)
    {
        multipleSearchValue$$0 = multipleSearchValue$$2;
    }


    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(multipleSearchValue$$0, parcel, i, new IdentityCollection());
    }

    public static void write(MultipleSearchValue multipleSearchValue, Parcel parcel, int i, IdentityCollection identityMap)
    {
        // i1 is -1 when this instance has not been written to this parcel yet; otherwise just that
        // id is written.
        int i1 = identityMap.getKey(multipleSearchValue);
        if(i1 != -1)
        {
            parcel.writeInt(i1);
        } else
        {
            parcel.writeInt(identityMap.put(multipleSearchValue));
            parcel.writeString(multipleSearchValue.getTargetUri());
            parcel.writeString(multipleSearchValue.getQs());
            if (multipleSearchValue.getValues() == null)
                parcel.writeInt(-1);
            else
            {
                // The count comes first so read knows how many DataValue records follow.
                parcel.writeInt(multipleSearchValue.getValues().size());
                Iterator<DataValue> iterator = multipleSearchValue.getValues().iterator();
                while(iterator.hasNext())
                {
                    DataValue dataValue = iterator.next();
                    // Passing identityMap on keeps ids unique across the whole parcel, nested
                    // values included.
                    DataValue$$Parcelable.write(dataValue, parcel, i, identityMap);
                }
            }
        }
    }

    public MultipleSearchValue getParcel()
    {
        return multipleSearchValue$$0;
    }

    public static MultipleSearchValue read(Parcel parcel, IdentityCollection identityMap)
    {
        int i =parcel.readInt();
        if(identityMap.containsKey(i))
        {
            // A reserved id points at an object still under construction, a loop that cannot be
            // resolved, so Parceler throws.
            if(identityMap.isReserved(i))
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (MultipleSearchValue)identityMap.get(i);
        } else
        {
            // j reserves this object's slot before the nested DataValues are read, so a nested
            // reference back to it hits the reserved check.
            int j = identityMap.reserve();
            ArrayList<DataValue> arraylist;
            int i1;
            int k;
            MultipleSearchValue searchValue;
            String s = parcel.readString();
            String qs = parcel.readString();
            k = parcel.readInt();
            // A negative count rebuilds a null list; otherwise an ArrayList is presized to the
            // count.
            if(k < 0)
                arraylist = null;
            else
            {
                arraylist = new ArrayList<>(k);
                for (i1 = 0; i1 < k; i1++) {
                    arraylist.add(DataValue$$Parcelable.read(parcel, identityMap));
                }
            }
            // Both the reservation j and the written id i map to the finished object.
            searchValue = new MultipleSearchValue(s, qs, arraylist);
            identityMap.put(j, searchValue);
            identityMap.put(i, searchValue);
            return searchValue;
        }
    }

}
