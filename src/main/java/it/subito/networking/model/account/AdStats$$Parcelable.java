/*
 * Carries an AdStats through an Android Parcel as a presence marker followed by three ints, and
 * rebuilds it from the same stream; CREATOR lets Android call the Parcel constructor.
 */
package it.subito.networking.model.account;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class AdStats$$Parcelable
    implements Parcelable, ParcelWrapper<AdStats>
{

    private AdStats adStats;
    public static final AdStatsParcelableCreator CREATOR = new AdStatsParcelableCreator();

    public AdStats$$Parcelable(Parcel parcel)
    {
        AdStats adstats = null;
        // A -1 stands for a null AdStats; any other value means three ints follow.
        if(parcel.readInt() != -1)
            adstats = readit_subito_networking_model_account_AdStats(parcel);
        adStats = adstats;
    }

    public AdStats$$Parcelable(AdStats adstats)
    {
        adStats = adstats;
    }

    public int describeContents()
    {
        return 0;
    }

    public AdStats getParcel()
    {
        return adStats;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        if(adStats == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeit_subito_networking_model_account_AdStats(adStats, parcel, flags);
        }
    }

    private AdStats readit_subito_networking_model_account_AdStats(Parcel parcel)
    {
        // The reads run left to right as messages, position and views, which is the order the
        // writer below emits them.
        return new AdStats(parcel.readInt(), parcel.readInt(), parcel.readInt());
    }

    private void writeit_subito_networking_model_account_AdStats(AdStats adstats, Parcel parcel, int flags)
    {
        parcel.writeInt(adstats.getMessages());
        parcel.writeInt(adstats.getPosition());
        parcel.writeInt(adstats.getViews());
    }

    /**
     * Both untyped Creator methods forward to the typed versions, which return this wrapper type
     * rather than AdStats itself.
     */
    public static final class AdStatsParcelableCreator
        implements android.os.Parcelable.Creator
    {

        public Object createFromParcel(Parcel parcel)
        {
            return createParcelable(parcel);
        }

        public Object[] newArray(int size)
        {
            return createArray(size);
        }

        public AdStats$$Parcelable createParcelable(Parcel parcel)
        {
            return new AdStats$$Parcelable(parcel);
        }

        public AdStats$$Parcelable[] createArray(int size)
        {
            return new AdStats$$Parcelable[size];
        }

    }

}
