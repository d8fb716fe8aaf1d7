/*
 * Wraps a plain GeoObject for an Android Parcel. It writes a -1/1 presence marker followed by key,
 * value, label and level, and reads them back in the same order to rebuild the object. Only the
 * four GeoObject fields are written and readGeoObject constructs a GeoObject, so a subclass
 * instance passed to this wrapper comes back as a plain GeoObject. City, Region and Town each have
 * their own wrapper that writes their extra fields.
 */
package it.subito.networking.model.geo;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class GeoObject$$Parcelable
    implements Parcelable, ParcelWrapper<GeoObject>
{

    private GeoObject geoObject;
    public static final GeoObject$$Parcelable.GeoObjectParcelCreator CREATOR = new GeoObject$$Parcelable.GeoObjectParcelCreator();

    @SuppressWarnings({
        "unchecked"
    })
    public GeoObject$$Parcelable(Parcel parcel)
    {
        // -1 signals a null GeoObject.
        if (parcel.readInt() == -1)
        {
            geoObject = null;
        } else
        {
            geoObject = readGeoObject(parcel);
        }
    }

    public GeoObject$$Parcelable(GeoObject geoObject)
    {
        this.geoObject = geoObject;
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
        if (geoObject == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeGeoObject(geoObject, parcel, flags);
        }
    }

    private GeoObject readGeoObject(Parcel parcel)
    {
        // Three strings, then one int, matching writeGeoObject.
        String key = parcel.readString();
        String value = parcel.readString();
        String label = parcel.readString();
        int level = parcel.readInt();
        GeoObject geoObject = new GeoObject(key, value, label, level);
        return geoObject;
    }

    private void writeGeoObject(GeoObject geoObject, Parcel parcel, int flags)
    {
        parcel.writeString(geoObject.getKey());
        parcel.writeString(geoObject.getValue());
        parcel.writeString(geoObject.getLabel());
        // level is written last, so readGeoObject reads it last as well.
        parcel.writeInt(geoObject.getLevel());
    }

    public GeoObject getParcel()
    {
        return geoObject;
    }

    /**
     * Creator used by Android; it forwards to createParcelable and createArray.
     */
    public static final class GeoObjectParcelCreator implements Parcelable.Creator<GeoObject$$Parcelable> {

        @Override
        public GeoObject$$Parcelable createFromParcel(final Parcel source) {
            return this.createParcelable(source);
        }

        @Override
        public GeoObject$$Parcelable[] newArray(final int size) {
            return this.createArray(size);
        }

        public GeoObject$$Parcelable createParcelable(final Parcel source) {
            return new GeoObject$$Parcelable(source);
        }

        public GeoObject$$Parcelable[] createArray(final int size) {
            return new GeoObject$$Parcelable[size];
        }

    }

}
