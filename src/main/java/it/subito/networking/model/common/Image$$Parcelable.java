/*
 * Wraps an Image so it can travel through an Android Parcel, and rebuilds an equal Image from the
 * same layout. The Parcel constructor and writeToParcel mirror each other: each nullable value is
 * preceded by an int, -1 for null and 1 for present, and the scale list is preceded by its size,
 * or -1 when the list is null. The read order in readImage and readImageScale must match the write
 * order in writeImage and writeImageScale exactly, or later fields are read from the wrong
 * positions. CREATOR is the entry point Android uses to rebuild instances.
 */
package it.subito.networking.model.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.ParcelWrapper;

public class Image$$Parcelable
    implements Parcelable, ParcelWrapper<Image>
{

    /**
     * Wrapped value; it may be null, which is encoded as a single -1 marker.
     */
    private Image image;
    /**
     * Android looks up this static field by name to unparcel, and it delegates to the Parcel
     * constructor.
     */
    public static final Image$$Parcelable.ImageParcelCreator CREATOR = new Image$$Parcelable.ImageParcelCreator();

    @SuppressWarnings({
        "unchecked"
    })
    public Image$$Parcelable(Parcel parcel)
    {
        // Reads the marker written by writeToParcel; any value other than -1 means an Image
        // follows.
        if (parcel.readInt() == -1)
        {
            image = null;
        } else
        {
            image = readImage(parcel);
        }
    }

    public Image$$Parcelable(Image image)
    {
        this.image = image;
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
        if (image == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeImage(image, parcel, flags);
        }
    }

    private Image readImage(Parcel parcel)
    {
        ArrayList<Image.Scale> scales = null;
        int count = parcel.readInt();
        // A count of -1 means getScales() was null on write, so scales stays null rather than
        // becoming an empty list; a count of 2 reads two marker/scale pairs.
        if (count >= 0)
        {
            scales = new ArrayList();
            int index = 0;
            for (;index < count; index++)
            {
                // Each element has its own marker, so null entries in the list come back at the
                // same position.
                scales.add(((parcel.readInt() == -1) ? null : readImageScale(parcel)));
            }
        }
        Image image = new Image(scales);
        return image;
    }

    private Image.Scale readImageScale(Parcel parcel)
    {
        String sizeName = parcel.readString();
        // The enum is written with name(), so valueOf restores the same constant; a name not in
        // ScaleType would throw IllegalArgumentException.
        Image.ScaleType size = ((sizeName == null) ? null : Enum.valueOf(Image.ScaleType.class, sizeName));
        String uri = parcel.readString();
        Image.Scale scale = new Image.Scale(size, uri);
        return scale;
    }

    private void writeImage(Image image, Parcel parcel, int flags)
    {
        // getScales() returns either an unmodifiable view or null; null is written as -1 so
        // readImage can tell it apart from an empty list of size 0.
        if (image.getScales() == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(image.getScales().size());
            Iterator<Image.Scale> iterator = image.getScales().iterator();
            while (iterator.hasNext())
            {
                Image.Scale scale = iterator.next();
                if (scale == null)
                {
                    parcel.writeInt(-1);
                } else
                {
                    parcel.writeInt(1);
                    writeImageScale(scale, parcel, flags);
                }
            }
        }
    }

    private void writeImageScale(Image.Scale scale, Parcel parcel, int flags)
    {
        Image.ScaleType size = scale.getSize();
        // Writes the constant's name rather than its ordinal, and a null size as a null string.
        parcel.writeString(((size == null) ? null : size.name()));
        parcel.writeString(scale.getUri());
    }

    /**
     * Returns the wrapped Image, or null if null was parceled.
     */
    public Image getParcel()
    {
        return image;
    }

    /**
     * Both Creator methods forward to the public helpers, which do the construction.
     */
    public static final class ImageParcelCreator implements Parcelable.Creator<Image$$Parcelable> {

        @Override
        public Image$$Parcelable createFromParcel(final Parcel source) {
            return this.createParcelable(source);
        }

        @Override
        public Image$$Parcelable[] newArray(final int size) {
            return this.createArray(size);
        }

        public Image$$Parcelable createParcelable(final Parcel source) {
            return new Image$$Parcelable(source);
        }

        public Image$$Parcelable[] createArray(final int size) {
            return new Image$$Parcelable[size];
        }

    }

}
