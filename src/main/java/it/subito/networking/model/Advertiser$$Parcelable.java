/*
 * Carries an Advertiser across an Android Parcel. writeToParcel writes a -1 marker for a null
 * advertiser, otherwise 1 followed by seven values: name, company flag, email, phone, phone-hidden
 * flag, VAT and user id. The Parcel constructor reads the marker and then the same values in the
 * same order to rebuild the object. Each boolean travels as an int, 1 for true and 0 for false.
 * CREATOR lets Android rebuild wrappers and arrays of them, and getParcel returns the wrapped
 * Advertiser.
 */
package it.subito.networking.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Advertiser$$Parcelable implements Parcelable, ParcelWrapper<Advertiser> {
    public static final AdvertiserCreator CREATOR = new AdvertiserCreator();
    private Advertiser advertiser;

    public Advertiser$$Parcelable(Advertiser wrappedAdvertiser) {
        advertiser = wrappedAdvertiser;
    }

    public Advertiser$$Parcelable(Parcel parcel) {
        Advertiser readAdvertiser = null;
        // Only an exact -1 leaves the advertiser null; any other marker leads to reading all seven
        // fields.
        if (parcel.readInt() != -1)
            readAdvertiser = readAdvertiser(parcel);
        advertiser = readAdvertiser;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Advertiser getParcel() {
        return advertiser;
    }

    /**
     * Reads must stay in lockstep with writeAdvertiser: ints and strings are interleaved, so a
     * single misplaced read shifts every later field onto the wrong value.
     */
    private Advertiser readAdvertiser(Parcel parcel) {
        String name = parcel.readString();
        boolean company;
        // Only 1 decodes to true; 0 or any other int read here decodes to false.
        if (parcel.readInt() == 1)
            company = true;
        else
            company = false;
        String email = parcel.readString();
        String phone = parcel.readString();
        boolean phoneHidden;
        if (parcel.readInt() == 1)
            phoneHidden = true;
        else
            phoneHidden = false;
        String vat = parcel.readString();
        String userId = parcel.readString();
        return new Advertiser(name, company, email, phone, phoneHidden, vat, userId);
    }

    private void writeAdvertiser(Advertiser source, Parcel parcel, int flags) {
        parcel.writeString(source.getName());
        int companyFlag;
        if (source.isCompany()) {
            companyFlag = 1;
        } else {
            companyFlag = 0;
        }
        parcel.writeInt(companyFlag);
        parcel.writeString(source.getEmail());
        parcel.writeString(source.getPhone());
        int phoneHiddenFlag;
        if (source.isPhoneHidden()) {
            phoneHiddenFlag = 1;
        } else {
            phoneHiddenFlag = 0;
        }
        parcel.writeInt(phoneHiddenFlag);
        parcel.writeString(source.getVat());
        parcel.writeString(source.getUserId());
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (advertiser == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeAdvertiser(advertiser, parcel, flags);
        }
    }

    public static final class AdvertiserCreator implements Creator<Advertiser$$Parcelable> {
        @Override
        public Advertiser$$Parcelable createFromParcel(Parcel parcel) {
            return createParcelable(parcel);
        }

        public Advertiser$$Parcelable createParcelable(Parcel parcel) {
            return new Advertiser$$Parcelable(parcel);
        }

        @Override
        public Advertiser$$Parcelable[] newArray(int size) {
            return createArray(size);
        }

        public Advertiser$$Parcelable[] createArray(int size) {
            return new Advertiser$$Parcelable[size];
        }
    }
}
