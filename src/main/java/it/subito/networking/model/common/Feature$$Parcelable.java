/*
 * Moves a Feature, with its label, type, uri and list of DataValue entries, through an Android
 * Parcel. writeToParcel writes a -1 or 1 marker and calls writeFeature. writeFeature writes three
 * strings, then the list size or -1, then each element as a marker followed by the five fields
 * from writeDataValue. The Parcel constructor reverses this through readFeature and readDataValue.
 * The write and read sides share no code, so both must be edited together.
 */
package it.subito.networking.model.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelWrapper;

public class Feature$$Parcelable
    implements Parcelable, ParcelWrapper<Feature>
{

    private Feature feature;
    /**
     * Android finds this public static final CREATOR field by its name to rebuild the wrapper.
     */
    public static final FeatureParcelableCreator CREATOR = new FeatureParcelableCreator();

    public Feature$$Parcelable(Parcel parcel)
    {
        Feature wrapped;
        // A leading -1 means the Feature itself was null.
        if(parcel.readInt() == -1)
            wrapped = null;
        else
            wrapped = readFeature(parcel);
        feature = wrapped;
    }

    public Feature$$Parcelable(Feature wrapped)
    {
        feature = wrapped;
    }

    /**
     * Uses the same five-field order as writeDataValue below: key, label, level, value, weight.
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

    /**
     * Reads label, type and uri, then the list as writeFeature wrote it.
     */
    private Feature readFeature(Parcel parcel)
    {
        ArrayList<DataValue> values;
        String label = parcel.readString();
        String type = parcel.readString();
        String uri = parcel.readString();
        int size = parcel.readInt();
        // A size of -1 restores a null list, and 0 restores an empty one.
        if(size < 0)
        {
            values = null;
        } else
        {
            values = new ArrayList<DataValue>();
            for(int index = 0; index < size; index++)
                values.add(parcel.readInt() == -1 ? null : readDataValue(parcel));

        }
        return new Feature(label, type, uri, values);
    }

    private void writeDataValue(DataValue dataValue, Parcel parcel, int flags)
    {
        parcel.writeString(dataValue.getKey());
        parcel.writeString(dataValue.getLabel());
        parcel.writeInt(dataValue.getLevel());
        parcel.writeString(dataValue.getValue());
        parcel.writeInt(dataValue.getWeight());
    }

    private void writeFeature(Feature source, Parcel parcel, int flags)
    {
        parcel.writeString(source.getLabel());
        parcel.writeString(source.getType());
        parcel.writeString(source.getUri());
        // A null result writes -1 in place of a size so readFeature can restore null.
        if(source.getValues() == null)
        {
            parcel.writeInt(-1);
        } else
        {
            // The size comes before the elements so the reader knows how many marker-and-body
            // pairs to consume.
            parcel.writeInt(source.getValues().size());
            for(DataValue dataValue : source.getValues())
            {
                if(dataValue == null)
                    parcel.writeInt(-1);
                else
                {
                    parcel.writeInt(1);
                    writeDataValue(dataValue, parcel, flags);
                }
            }
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public Feature getParcel()
    {
        return feature;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        // A null feature writes only the marker.
        if(feature == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeFeature(feature, parcel, flags);
        }
    }

    /**
     * An untyped Creator that delegates to newParcelable and newParcelableArray; the array it
     * returns holds nulls.
     */
    public static final class FeatureParcelableCreator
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

        public Feature$$Parcelable newParcelable(Parcel parcel)
        {
            return new Feature$$Parcelable(parcel);
        }

        public Feature$$Parcelable[] newParcelableArray(int size)
        {
            return new Feature$$Parcelable[size];
        }

    }

}
