/*
 * Moves a BaseAdsList through an Android Parcel. writeToParcel emits -1 when there is no list, or
 * 1 followed by the total count, start, lines and pin. The Parcel constructor reads the marker
 * and, unless it is -1, reads the same four values in that order and builds a new BaseAdsList from
 * them. Only these four values cross the Parcel, so a subclass of BaseAdsList wrapped here comes
 * back as a plain BaseAdsList carrying just them.
 */
package it.subito.networking.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class BaseAdsList$$Parcelable implements Parcelable, ParcelWrapper<BaseAdsList> {
    public static final BaseAdsListCreator CREATOR = new BaseAdsListCreator();
    private BaseAdsList baseAdsList;

    public BaseAdsList$$Parcelable(BaseAdsList list) {
        baseAdsList = list;
    }

    public BaseAdsList$$Parcelable(Parcel parcel) {
        BaseAdsList readList = null;
        // Any marker but -1 means a list follows.
        if (parcel.readInt() != -1)
            readList = readBaseAdsList(parcel);
        baseAdsList = readList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public BaseAdsList getParcel() {
        return baseAdsList;
    }

    private BaseAdsList readBaseAdsList(Parcel parcel) {
        // The three ints come first and pin last, matching writeBaseAdsList; changing one side
        // without the other misreads every value.
        int totalCount = parcel.readInt();
        int start = parcel.readInt();
        int lines = parcel.readInt();
        String pin = parcel.readString();
        return new BaseAdsList(totalCount, start, lines, pin);
    }

    private void writeBaseAdsList(BaseAdsList list, Parcel parcel, int flags) {
        parcel.writeInt(list.getTotalCount());
        parcel.writeInt(list.getStart());
        parcel.writeInt(list.getLines());
        parcel.writeString(list.getPin());
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (baseAdsList == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeBaseAdsList(baseAdsList, parcel, flags);
        }
    }

    public static final class BaseAdsListCreator implements Creator<BaseAdsList$$Parcelable> {
        @Override
        public BaseAdsList$$Parcelable createFromParcel(Parcel parcel) {
            return createParcelable(parcel);
        }

        public BaseAdsList$$Parcelable createParcelable(Parcel parcel) {
            return new BaseAdsList$$Parcelable(parcel);
        }

        @Override
        public BaseAdsList$$Parcelable[] newArray(int size) {
            return createArray(size);
        }

        public BaseAdsList$$Parcelable[] createArray(int size) {
            return new BaseAdsList$$Parcelable[size];
        }
    }
}
