/*
 * Listing ad model that adds an advertiser to the ten values it passes to its superclass Ad; Gson
 * fills the advertiser from the JSON key "advertiser". The @Parcel annotation lets the Parceler
 * library pair it with ListingAd$$Parcelable, whose reader calls the eleven-argument constructor.
 * equals and hashCode add the advertiser to the superclass results.
 */
package it.subito.networking.model.listing;

import com.google.gson.annotations.SerializedName;

import ads2.Ad;
import it.subito.networking.model.Advertiser;
import it.subito.networking.model.Geo;
import it.subito.networking.model.Urls;
import it.subito.networking.model.account.Dates;
import it.subito.networking.model.common.Category;
import it.subito.networking.model.common.DataValue;
import it.subito.networking.model.common.Feature;
import it.subito.networking.model.common.Image;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class ListingAd extends Ad {

    @SerializedName("advertiser")
    private Advertiser mAdvertiser;

    /**
     * The parameter order must match the argument order in ListingAd$$Parcelable.readListingAd.
     * The advertiser is the tenth parameter but is kept here instead of being passed to the
     * superclass constructor.
     */
    public ListingAd(Dates dates, List<Feature> features, List<Image> images, String urn, Geo geo, Category category,
                     DataValue adType, String subject, String body, Advertiser advertiser, Urls urls) {
        super(dates, features, images, urn, geo, category, adType, subject, body, urls);
        mAdvertiser = advertiser;
    }

    public Advertiser getAdvertiser() {
        return mAdvertiser;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ListingAd)) return false;
        if (!super.equals(o)) return false;

        ListingAd listingAd = (ListingAd) o;

        // Two ads with equal superclass state are equal when both advertisers are null or when
        // mAdvertiser.equals returns true for the other's advertiser.
        return !(mAdvertiser != null ? !mAdvertiser.equals(listingAd.mAdvertiser) : listingAd.mAdvertiser != null);

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // A null advertiser contributes 0, which stays consistent with equals treating two null
        // advertisers as equal.
        result = 31 * result + (mAdvertiser != null ? mAdvertiser.hashCode() : 0);
        return result;
    }
}
