/*
 * Lets a Urls value cross an Android Parcel. writeToParcel writes -1 for a null Urls, otherwise 1
 * followed by the web and mobile strings. The Parcel constructor reverses this by reading the
 * marker and then the two strings in the same order. CREATOR gives Android the entry point to
 * rebuild single wrappers and arrays, and getParcel returns the wrapped Urls.
 */
package it.subito.networking.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Urls$$Parcelable implements Parcelable, ParcelWrapper<Urls> {
    public static final UrlsCreator CREATOR = new UrlsCreator();
    private Urls urls;

    public Urls$$Parcelable(Urls wrappedUrls) {
        urls = wrappedUrls;
    }

    public Urls$$Parcelable(Parcel parcel) {
        Urls readUrls = null;
        // Only an exact -1 marker leaves the wrapped value null.
        if (parcel.readInt() != -1)
            readUrls = readUrls(parcel);
        urls = readUrls;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Urls getParcel()
    {
        return urls;
    }

    private Urls readUrls(Parcel parcel) {
        // Both values are strings, so swapping the read order would not fail but would silently
        // exchange web and mobile.
        String web = parcel.readString();
        String mobile = parcel.readString();
        return new Urls(web, mobile);
    }

    private void writeUrls(Urls source, Parcel parcel, int flags)
    {
        parcel.writeString(source.getWeb());
        parcel.writeString(source.getMobile());
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (urls == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeUrls(urls, parcel, flags);
        }
    }

    public static final class UrlsCreator implements Creator<Urls$$Parcelable> {
        @Override
        public Urls$$Parcelable createFromParcel(Parcel parcel) {
            return createParcelable(parcel);
        }

        public Urls$$Parcelable createParcelable(Parcel parcel) {
            return new Urls$$Parcelable(parcel);
        }

        @Override
        public Urls$$Parcelable[] newArray(int size) {
            return createArray(size);
        }

        public Urls$$Parcelable[] createArray(int size) {
            return new Urls$$Parcelable[size];
        }
    }
}
