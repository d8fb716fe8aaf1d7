/*
 * Wraps a Region for an Android Parcel, including the chain of regions reachable through
 * getOriginalRegion. writeRegion writes the GeoObject fields, the friendly name and the neighbors
 * key, then a -1/1 marker and, if present, the original region by calling itself. readRegion reads
 * the same sequence and recurses whenever that marker is not -1. The outer presence marker from
 * writeToParcel and the inner original-region markers use the same convention. The chain is
 * written depth-first, so its length sets how deep both methods recurse.
 */
package it.subito.networking.model.geo;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Region$$Parcelable
    implements Parcelable, ParcelWrapper<Region>
{

    private Region region;
    public static final Region$$Parcelable.RegionParcelCreator CREATOR = new Region$$Parcelable.RegionParcelCreator();

    @SuppressWarnings({
        "unchecked"
    })
    public Region$$Parcelable(Parcel parcel)
    {
        if (parcel.readInt() == -1)
        {
            region = null;
        } else
        {
            region = readRegion(parcel);
        }
    }

    public Region$$Parcelable(Region region)
    {
        this.region = region;
    }

    public int describeContents()
    {
        return 0;
    }

    @SuppressWarnings({
        "unchecked"
    })
    public void writeToParcel(Parcel parcel, int flags)
    {
        if (region == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeRegion(region, parcel, flags);
        }
    }

    private Region readRegion(Parcel parcel)
    {
        // Stays null unless the marker below says an original region follows.
        Region originalRegion = null;
        String key = parcel.readString();
        String value = parcel.readString();
        String label = parcel.readString();
        int level = parcel.readInt();
        String friendlyName = parcel.readString();
        String neighborsRegionsKey = parcel.readString();
        // The nested region's fields come right after this marker. For example, a region made by
        // getNeighborsRegion writes its own six fields and marker 1, then the source region's six
        // fields, then marker -1 if that source has no original region of its own.
        if (parcel.readInt() != -1)
        {
            originalRegion = readRegion(parcel);
        }
        
        // The original region is built before this one because the constructor takes it as an
        // argument.
        Region region = new Region(key, value, label, level, friendlyName, neighborsRegionsKey, originalRegion);
        return region;
    }

    private void writeRegion(Region region, Parcel parcel, int flags)
    {
        parcel.writeString(region.getKey());
        parcel.writeString(region.getValue());
        parcel.writeString(region.getLabel());
        parcel.writeInt(region.getLevel());
        parcel.writeString(region.getFriendlyName());
        // The neighbors key may be null, as in regions created by getNeighborsRegion; writeString
        // carries that null through.
        parcel.writeString(region.getNeighborsRegionsKey());
        if (region.getOriginalRegion() == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            // Recursion stops at the first region in the chain whose original region is null.
            writeRegion(region.getOriginalRegion(), parcel, flags);
        }
    }

    public Region getParcel()
    {
        return region;
    }

    /**
     * Both Creator methods forward to the helpers below.
     */
    public static final class RegionParcelCreator implements Parcelable.Creator<Region$$Parcelable> {

        @Override
        public Region$$Parcelable createFromParcel(final Parcel source) {
            return this.createParcelable(source);
        }

        @Override
        public Region$$Parcelable[] newArray(final int size) {
            return this.createArray(size);
        }

        public Region$$Parcelable createParcelable(final Parcel source) {
            return new Region$$Parcelable(source);
        }

        public Region$$Parcelable[] createArray(final int size) {
            return new Region$$Parcelable[size];
        }

    }

}
