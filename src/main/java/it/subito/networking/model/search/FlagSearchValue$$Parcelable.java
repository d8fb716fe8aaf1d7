/*
 * Lets a FlagSearchValue travel in an Android Parcel. write emits an identity int followed by
 * targetUri and qs. read consumes the same three fields in that order before rebuilding the value
 * through its public constructor. A shared IdentityCollection, started fresh in writeToParcel and
 * in CREATOR, turns a repeated instance into just its id on write and back into the same object on
 * read.
 */
package it.subito.networking.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class FlagSearchValue$$Parcelable implements Parcelable, ParcelWrapper<it.subito.networking.model.search.FlagSearchValue>
{

    private it.subito.networking.model.search.FlagSearchValue flagSearchValue$$0;
    /**
     * CREATOR delegates createFromParcel and newArray to the two a overloads, and each top-level
     * read gets its own identity map.
     */
    public static final Parcelable.Creator<FlagSearchValue$$Parcelable> CREATOR = new Creator()
            {

                public FlagSearchValue$$Parcelable a(Parcel parcel)
                {
                    return new FlagSearchValue$$Parcelable(FlagSearchValue$$Parcelable.read(parcel, new IdentityCollection()));
                }

                
                public FlagSearchValue$$Parcelable[] a(int size)
                {
                    return new FlagSearchValue$$Parcelable[size];
                }

                public Object createFromParcel(Parcel parcel)
                {
                    return a(parcel);
                }

                public Object[] newArray(int size)
                {
                    return a(size);
                }

            }
    ;

    public FlagSearchValue$$Parcelable(it.subito.networking.model.search.FlagSearchValue flagSearchValue$$2)
    {
        flagSearchValue$$0 = flagSearchValue$$2;
    }


    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(flagSearchValue$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(it.subito.networking.model.search.FlagSearchValue searchValue, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        int identity = identityMap.getKey(searchValue);
        // -1 from getKey means this is the first time the instance appears in this parcel;
        // otherwise only the earlier id is written.
        if(identity != -1)
        {
            parcel.writeInt(identity);
        } else
        {
            parcel.writeInt(identityMap.put(searchValue));
            parcel.writeString(searchValue.getTargetUri());
            parcel.writeString(searchValue.getQs());
        }
    }

    public it.subito.networking.model.search.FlagSearchValue getParcel()
    {
        return flagSearchValue$$0;
    }

    public static it.subito.networking.model.search.FlagSearchValue read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        if(identityMap.containsKey(identity))
        {
            // A reserved but unfinished id means a reference back to an object still being read,
            // which cannot be resolved, so Parceler aborts.
            if(identityMap.isReserved(identity))
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (it.subito.networking.model.search.FlagSearchValue)identityMap.get(identity);
        } else
        {
            // The slot is reserved before the fields are read, and both the reservation and the
            // original id are mapped to the result once it is built.
            int reservation = identityMap.reserve();
            String targetUri = parcel.readString();
            String qs = parcel.readString();
            it.subito.networking.model.search.FlagSearchValue searchValue = new it.subito.networking.model.search.FlagSearchValue(targetUri, qs);
            identityMap.put(reservation, searchValue);
            identityMap.put(identity, searchValue);
            return searchValue;
        }
    }

}
