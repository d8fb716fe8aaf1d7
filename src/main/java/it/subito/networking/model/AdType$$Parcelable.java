/*
 * Wraps an AdType so it can travel through an Android Parcel. writeToParcel writes an int marker:
 * -1 for a null AdType, or 1 followed by the id, name and insertion price. The Parcel constructor
 * reads the marker and, unless it is -1, reads the same three fields back in the same order.
 * CREATOR is the entry point Android uses to rebuild the wrapper, and getParcel hands the
 * unwrapped AdType back to callers.
 */
package it.subito.networking.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class AdType$$Parcelable implements Parcelable, ParcelWrapper<AdType> {
    public static final AdTypeCreator CREATOR = new AdTypeCreator();
    private AdType adType;

    public AdType$$Parcelable(AdType wrappedAdType)
    {
        adType = wrappedAdType;
    }

    public AdType$$Parcelable(Parcel parcel)
    {
        AdType readAdType = null;
        // Any marker other than an exact -1 counts as present, so the wrapped AdType stays null
        // only for -1.
        if (parcel.readInt() != -1)
            readAdType = readAdType(parcel);
        adType = readAdType;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public AdType getParcel()
    {
        return adType;
    }

    private AdType readAdType(Parcel parcel)
    {
        // The read order here must mirror writeAdType; swapping the two string reads would not
        // fail but would silently exchange id and name.
        String id = parcel.readString();
        String name = parcel.readString();
        int insertionPriceCents = parcel.readInt();
        return new AdType(id, name, insertionPriceCents);
    }

    private void writeAdType(AdType type, Parcel parcel, int flags)
    {
        parcel.writeString(type.getId());
        parcel.writeString(type.getName());
        parcel.writeInt(type.getInsertionPriceCents());
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (adType == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeAdType(adType, parcel, flags);
        }
    }

    public static final class AdTypeCreator implements Creator<AdType$$Parcelable>
    {
        @Override
        public AdType$$Parcelable createFromParcel(Parcel parcel)
        {
            return createParcelable(parcel);
        }

        public AdType$$Parcelable createParcelable(Parcel parcel)
        {
            return new AdType$$Parcelable(parcel);
        }

        @Override
        public AdType$$Parcelable[] newArray(int size)
        {
            return createArray(size);
        }

        public AdType$$Parcelable[] createArray(int size)
        {
            return new AdType$$Parcelable[size];
        }
    }
}
