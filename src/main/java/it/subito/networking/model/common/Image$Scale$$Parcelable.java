/*
 * Wraps a single Image.Scale for a Parcel, using the same layout as the scale entries inside
 * Image$$Parcelable. That layout is an int marker (-1 for null, 1 for present), then the size's
 * enum name as a string, then the URI string. The Parcel constructor reads back exactly what
 * writeToParcel writes, in the same order, and CREATOR lets Android rebuild the wrapper.
 */
package it.subito.networking.model.common;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Image$Scale$$Parcelable
    implements Parcelable, ParcelWrapper<Image.Scale>
{

    private Image.Scale scale;
    public static final Image$Scale$$Parcelable.ImageScaleParcelCreator CREATOR = new Image$Scale$$Parcelable.ImageScaleParcelCreator();

    @SuppressWarnings({
        "unchecked"
    })
    public Image$Scale$$Parcelable(Parcel parcel)
    {
        // -1 marks a null Scale, and no further fields follow in that case.
        if (parcel.readInt() == -1)
        {
            scale = null;
        } else
        {
            scale = readImageScale(parcel);
        }
    }

    public Image$Scale$$Parcelable(Image.Scale scale)
    {
        this.scale = scale;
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
        if (scale == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeImageScale(scale, parcel, flags);
        }
    }

    private Image.Scale readImageScale(Parcel parcel)
    {
        String sizeName = parcel.readString();
        // A null string stands for a null size; any other string maps back to the ScaleType
        // constant of that name.
        Image.ScaleType size = ((sizeName == null) ? null : Enum.valueOf(Image.ScaleType.class, sizeName));
        // The URI must be read after the size because writeImageScale writes it second.
        String uri = parcel.readString();
        Image.Scale scale = new Image.Scale(size, uri);
        return scale;
    }

    private void writeImageScale(Image.Scale imageScale, Parcel parcel, int flags)
    {
        Image.ScaleType size = imageScale.getSize();
        // Storing name() instead of the ordinal means reordering the ScaleType constants does not
        // change what a stored value decodes to.
        parcel.writeString(((size == null) ? null : size.name()));
        parcel.writeString(imageScale.getUri());
    }

    public Image.Scale getParcel()
    {
        return scale;
    }

    /**
     * createFromParcel and newArray only forward to createParcelable and createArray.
     */
    public static final class ImageScaleParcelCreator implements Parcelable.Creator<Image$Scale$$Parcelable> {

        @Override
        public Image$Scale$$Parcelable createFromParcel(final Parcel source) {
            return this.createParcelable(source);
        }

        @Override
        public Image$Scale$$Parcelable[] newArray(final int size) {
            return this.createArray(size);
        }

        public Image$Scale$$Parcelable createParcelable(final Parcel source) {
            return new Image$Scale$$Parcelable(source);
        }

        public Image$Scale$$Parcelable[] createArray(final int size) {
            return new Image$Scale$$Parcelable[size];
        }

    }

}
