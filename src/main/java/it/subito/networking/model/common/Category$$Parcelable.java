/*
 * Copies a Category into an Android Parcel and back. The layout is a -1 or 1 marker for the whole
 * object, four strings in a fixed order, then the optional Integer weight with its own marker.
 * writeToParcel leads into writeCategory and the Parcel constructor into readCategory, and the two
 * must read and write in the same order.
 */
package it.subito.networking.model.common;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Category$$Parcelable
    implements Parcelable, ParcelWrapper<Category>
{

    private Category category;
    public static final CategoryParcelableCreator CREATOR = new CategoryParcelableCreator();

    public Category$$Parcelable(Parcel parcel)
    {
        Category wrapped;
        if(parcel.readInt() == -1)
            wrapped = null;
        else
            wrapped = readCategory(parcel);
        category = wrapped;
    }

    public Category$$Parcelable(Category wrapped)
    {
        category = wrapped;
    }

    private Category readCategory(Parcel parcel)
    {
        String key;
        String friendlyName;
        String value;
        String macroCategoryId;
        Integer weight;
        key = parcel.readString();
        friendlyName = parcel.readString();
        value = parcel.readString();
        macroCategoryId = parcel.readString();
        // The weight stays null unless a presence marker says a value follows.
        weight = null;
        // A non-negative marker means a weight value follows
        if(parcel.readInt() >= 0)
        {
            // For a weight of 5 the stream holds 1 then 5: the check above consumed the 1 and this
            // reads the 5. For a null weight only -1 was written, so nothing more is read.
            int weightValue = parcel.readInt();
            weight = Integer.valueOf(weightValue);
        }
        return new Category(key, friendlyName, value, macroCategoryId, weight);
    }

    /**
     * Writes key, friendly name, value and macro category id, then the weight block; the order
     * must match readCategory.
     */
    private void writeCategory(Category source, Parcel parcel, int flags)
    {
        parcel.writeString(source.getKey());
        parcel.writeString(source.getFriendlyName());
        parcel.writeString(source.getValue());
        parcel.writeString(source.getMacroCategoryId());
        Integer weight = source.getWeight();
        if(weight == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            // Unboxes the weight again, which was just checked to be non-null.
            parcel.writeInt(source.getWeight());
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public Category getParcel()
    {
        return category;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        // A null category writes only -1.
        if(category == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeCategory(category, parcel, flags);
        }
    }

    /**
     * The typed creator Android uses through the CREATOR field; newArray returns an array of
     * nulls.
     */
    public static final class CategoryParcelableCreator
        implements Parcelable.Creator
    {

        @Override
        public Object createFromParcel(Parcel parcel)
        {
            return newParcelable(parcel);
        }

        @Override
        public Object[] newArray(int size)
        {
            return newParcelableArray(size);
        }

        public Category$$Parcelable newParcelable(Parcel parcel)
        {
            return new Category$$Parcelable(parcel);
        }

        public Category$$Parcelable[] newParcelableArray(int size)
        {
            return new Category$$Parcelable[size];
        }

    }

}
