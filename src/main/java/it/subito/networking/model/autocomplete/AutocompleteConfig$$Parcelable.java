/*
 * Writes the three int settings of an AutocompleteConfig into an Android Parcel and reads them
 * back. A leading -1 or 1 marker lets a null config survive the round trip. writeToParcel emits
 * the marker and then calls writeAutocompleteConfig; the Parcel constructor checks the marker and
 * then calls readAutocompleteConfig. Both sides use the order max words, max category words, min
 * word length, and must stay in step.
 */
package it.subito.networking.model.autocomplete;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class AutocompleteConfig$$Parcelable
    implements Parcelable, ParcelWrapper<AutocompleteConfig>
{

    private AutocompleteConfig autocompleteConfig;
    /**
     * Must stay public static final and named CREATOR for Android to find it.
     */
    public static final AutocompleteConfigParcelableCreator CREATOR = new AutocompleteConfigParcelableCreator();

    public AutocompleteConfig$$Parcelable(Parcel parcel)
    {
        AutocompleteConfig wrapped;
        // -1 marks a config that was null when written.
        if(parcel.readInt() == -1)
            wrapped = null;
        else
            wrapped = readAutocompleteConfig(parcel);
        autocompleteConfig = wrapped;
    }

    public AutocompleteConfig$$Parcelable(AutocompleteConfig config)
    {
        autocompleteConfig = config;
    }

    /**
     * Reads three ints in the written order. All three are ints, so swapping any two would
     * silently swap the settings.
     */
    private AutocompleteConfig readAutocompleteConfig(Parcel parcel)
    {
        int maxWords = parcel.readInt();
        int maxCategoryWords = parcel.readInt();
        int minWordLength = parcel.readInt();
        return new AutocompleteConfig(maxWords, maxCategoryWords, minWordLength);
    }

    private void writeAutocompleteConfig(AutocompleteConfig config, Parcel parcel, int flags)
    {
        int maxWords = config.getMaxWords();
        parcel.writeInt(maxWords);
        int maxCategoryWords = config.getMaxCategoryWords();
        parcel.writeInt(maxCategoryWords);
        int minWordLength = config.getMinWordLength();
        parcel.writeInt(minWordLength);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public AutocompleteConfig getParcel()
    {
        return autocompleteConfig;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        // Only the marker is written for null, so the reader never reaches readAutocompleteConfig.
        if(autocompleteConfig == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeAutocompleteConfig(autocompleteConfig, parcel, flags);
        }
    }

    /**
     * Delegates the untyped Creator methods to the typed newParcelable and newParcelableArray.
     */
    public static final class AutocompleteConfigParcelableCreator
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

        public AutocompleteConfig$$Parcelable newParcelable(Parcel parcel)
        {
            return new AutocompleteConfig$$Parcelable(parcel);
        }

        public AutocompleteConfig$$Parcelable[] newParcelableArray(int size)
        {
            return new AutocompleteConfig$$Parcelable[size];
        }

    }

}
