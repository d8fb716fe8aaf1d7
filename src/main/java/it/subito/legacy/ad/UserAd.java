/*
 * An Ad that also carries AdStats, which Gson reads from the statistics key; the class is marked
 * for Parceler.
 */
package it.subito.legacy.ad;

import com.google.gson.annotations.SerializedName;

import it.subito.networking.models.geo.Geo;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class UserAd extends Ad {

    @SerializedName("statistics")
    private AdStats statistics;

    public UserAd(DataValue adType, String body, Category category,
                   Dates dates, List<Feature> features, List<Image> images,
                   AdStats statistics, String subject, String urn,
                   Geo geo, Urls urls) {
        // The superclass takes the same values in a different order, so the arguments are
        // rearranged here rather than passed straight through.
        super(dates, features, images, urn, geo, category, adType, subject, body, urls);
        this.statistics = statistics;
    }

    public AdStats getStatistics() {
        return statistics;
    }
}
