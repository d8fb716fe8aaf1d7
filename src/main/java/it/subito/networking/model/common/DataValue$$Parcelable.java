/*
 * Round-trips a single DataValue through an Android Parcel: an int marker of -1 for null or 1 for
 * present, then key, label, level, value and weight. The Parcel constructor reads the marker and
 * calls readDataValue, and writeToParcel writes the marker and calls writeDataValue. The private
 * DataValue methods in the UserProfile and Feature wrappers write this same five-field layout.
 */
package it.subito.networking.model.common;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class DataValue$$Parcelable
    implements Parcelable, ParcelWrapper<DataValue>
{

    private DataValue dataValue;
    public static final DataValueParcelableCreator CREATOR = new DataValueParcelableCreator();

    public DataValue$$Parcelable(Parcel parcel)
    {
        DataValue wrapped;
        if(parcel.readInt() == -1)
            wrapped = null;
        else
            wrapped = readDataValue(parcel);
        dataValue = wrapped;
    }

    public DataValue$$Parcelable(DataValue wrapped)
    {
        dataValue = wrapped;
    }

    /**
     * Reads strings and ints in turn exactly as writeDataValue writes them. Reading level before
     * label, for example, would misalign the stream.
     */
    private DataValue readDataValue(Parcel parcel)
    {
        String key;
        String label;
        int level;
        String value;
        int weight;
        key = parcel.readString();
        label = parcel.readString();
        level = parcel.readInt();
        value = parcel.readString();
        weight = parcel.readInt();
        return new DataValue(key, label, level, value, weight);
    }

    private void writeDataValue(DataValue source, Parcel parcel, int flags)
    {
        String key = source.getKey();
        parcel.writeString(key);
        String label = source.getLabel();
        parcel.writeString(label);
        int level = source.getLevel();
        parcel.writeInt(level);
        String value = source.getValue();
        parcel.writeString(value);
        // weight is a primitive int, so it needs no null marker, unlike the Integer weight of
        // Category.
        int weight = source.getWeight();
        parcel.writeInt(weight);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public DataValue getParcel()
    {
        return dataValue;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        // A null value writes only the -1 marker.
        if(dataValue == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeDataValue(dataValue, parcel, flags);
        }
    }

    /**
     * The type of CREATOR; it builds wrappers from a Parcel and arrays of nulls.
     */
    public static final class DataValueParcelableCreator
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

        public DataValue$$Parcelable newParcelable(Parcel parcel)
        {
            return new DataValue$$Parcelable(parcel);
        }

        public DataValue$$Parcelable[] newParcelableArray(int size)
        {
            return new DataValue$$Parcelable[size];
        }

    }

}
