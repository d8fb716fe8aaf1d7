/*
 * Wraps a City for an Android Parcel. writeToParcel writes a -1/1 presence marker, then the four
 * GeoObject fields (key, value, label, level), then the four City fields (friendly name, short
 * name, ISTAT code, region id). The Parcel constructor reads the same sequence and passes it to
 * the City constructor. The format carries no field names, so readCity and writeCity must keep the
 * same order and types. CREATOR is the static hook Android uses to unparcel.
 */
package it.subito.networking.model.geo;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class City$$Parcelable
    implements Parcelable, ParcelWrapper<City>
{

    private City city;
    public static final City$$Parcelable.CityParcelCreator CREATOR = new City$$Parcelable.CityParcelCreator();

    @SuppressWarnings({
        "unchecked"
    })
    public City$$Parcelable(Parcel parcel)
    {
        // -1 means a null City was written and nothing else follows.
        if (parcel.readInt() == -1)
        {
            city = null;
        } else
        {
            city = readCity(parcel);
        }
    }

    public City$$Parcelable(City city)
    {
        this.city = city;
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
        if (city == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeCity(city, parcel, flags);
        }
    }

    private City readCity(Parcel parcel)
    {
        String key = parcel.readString();
        String value = parcel.readString();
        String label = parcel.readString();
        // level is the only int field; reading it out of sequence would shift every later string.
        int level = parcel.readInt();
        String friendlyName = parcel.readString();
        String shortName = parcel.readString();
        String istatCode = parcel.readString();
        String regionId = parcel.readString();
        City city = new City(key, value, label, level, friendlyName, shortName, istatCode, regionId);
        return city;
    }

    private void writeCity(City city, Parcel parcel, int flags)
    {
        parcel.writeString(city.getKey());
        parcel.writeString(city.getValue());
        parcel.writeString(city.getLabel());
        parcel.writeInt(city.getLevel());
        parcel.writeString(city.getFriendlyName());
        parcel.writeString(city.getShortName());
        parcel.writeString(city.getIstatCode());
        parcel.writeString(city.getRegionId());
    }

    /**
     * Returns the wrapped City, or null.
     */
    public City getParcel()
    {
        return city;
    }

    /**
     * Both Creator methods forward to the public helpers below.
     */
    public static final class CityParcelCreator implements Parcelable.Creator<City$$Parcelable> {

        @Override
        public City$$Parcelable createFromParcel(final Parcel source) {
            return this.createParcelable(source);
        }

        @Override
        public City$$Parcelable[] newArray(final int size) {
            return this.createArray(size);
        }

        public City$$Parcelable createParcelable(final Parcel source) {
            return new City$$Parcelable(source);
        }

        public City$$Parcelable[] createArray(final int size) {
            return new City$$Parcelable[size];
        }

    }

}
