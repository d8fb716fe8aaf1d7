/*
 * Wraps a Town for an Android Parcel. After a -1/1 presence marker it writes the GeoObject fields,
 * the City fields, then the city id and the zone flag. The Parcel constructor reads them back in
 * that order and passes them to the Town constructor. The zone flag is stored as an int, 1 for
 * true and 0 for false. readTown and writeTown must change together whenever a field is added or
 * moved.
 */
package it.subito.networking.model.geo;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Town$$Parcelable
    implements Parcelable, ParcelWrapper<Town>
{

    private Town town;
    public static final Town$$Parcelable.TownParcelCreator CREATOR = new Town$$Parcelable.TownParcelCreator();

    @SuppressWarnings({
        "unchecked"
    })
    public Town$$Parcelable(Parcel parcel)
    {
        // -1 means a null Town was written and nothing else follows.
        if (parcel.readInt() == -1)
        {
            town = null;
        } else
        {
            town = readTown(parcel);
        }
    }

    public Town$$Parcelable(Town town)
    {
        this.town = town;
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
        if (town == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeTown(town, parcel, flags);
        }
    }

    private Town readTown(Parcel parcel)
    {
        String key = parcel.readString();
        String value = parcel.readString();
        String label = parcel.readString();
        int level = parcel.readInt();
        String friendlyName = parcel.readString();
        String shortName = parcel.readString();
        String istatCode = parcel.readString();
        String regionId = parcel.readString();
        String cityId = parcel.readString();
        // Only the value 1 reads as true; 0 or any other int reads as false.
        boolean hasZone = (parcel.readInt()==1);
        Town town = new Town(key, value, label, level, friendlyName, shortName, istatCode, regionId, cityId, hasZone);
        return town;
    }

    private void writeTown(Town town, Parcel parcel, int flags)
    {
        parcel.writeString(town.getKey());
        parcel.writeString(town.getValue());
        parcel.writeString(town.getLabel());
        parcel.writeInt(town.getLevel());
        parcel.writeString(town.getFriendlyName());
        parcel.writeString(town.getShortName());
        parcel.writeString(town.getIstatCode());
        parcel.writeString(town.getRegionId());
        parcel.writeString(town.getCityId());
        // true is written as 1 and false as 0, which readTown decodes by comparing with 1.
        parcel.writeInt((town.hasZone()?1:0));
    }

    public Town getParcel()
    {
        return town;
    }

    /**
     * Creator that forwards to createParcelable and createArray.
     */
    public static final class TownParcelCreator implements Parcelable.Creator<Town$$Parcelable> {

        @Override
        public Town$$Parcelable createFromParcel(final Parcel source) {
            return this.createParcelable(source);
        }

        @Override
        public Town$$Parcelable[] newArray(final int size) {
            return this.createArray(size);
        }

        public Town$$Parcelable createParcelable(final Parcel source) {
            return new Town$$Parcelable(source);
        }

        public Town$$Parcelable[] createArray(final int size) {
            return new Town$$Parcelable[size];
        }

    }

}
