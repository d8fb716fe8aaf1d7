/*
 * Extends the shared Ad model with per-ad statistics. Gson maps the statistics field from the JSON
 * key statistics, and the @Parcel annotation lets UserAd$$Parcelable write and read the ad's
 * fields.
 */
package it.subito.networking.model.account;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import ads2.Ad;
import it.subito.networking.model.Geo;
import it.subito.networking.model.Urls;
import it.subito.networking.model.common.Category;
import it.subito.networking.model.common.DataValue;
import it.subito.networking.model.common.Feature;
import it.subito.networking.model.common.Image;

import java.util.List;

import org.parceler.Parcel;

/**
 * Represents a user's ad.
 */
@Parcel
public class UserAd extends Ad {

    @SerializedName("statistics")
    private AdStats mStatistics;

    public UserAd(DataValue adType,
                  String body,
                  Category category,
                  Dates dates,
                  List<Feature> features,
                  List<Image> images,
                  AdStats statistics,
                  String subject,
                  String urn,
                  Geo geo,
                  Urls urls) {

        // The base constructor takes the same values in a different order, so they are passed in
        // the order it expects.
        super(dates, features, images, urn, geo, category, adType, subject, body, urls);
        mStatistics = statistics;

    }

    /**
     * This is guaranteed to be non-null.
     */
    @NonNull
    public AdStats getStatistics() {
        return mStatistics;
    }
}
