/*
 * Describes the settings behind a shown recommendation: which kind it is, which named list it
 * belongs to, where it was shown, and the query parameters used.
 */
package com.oblera.shared.events.schema.objects;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class RecommendationMetadata extends BaseContent {
    public SchemaObjectWithoutType queryParams;
    public RecommendationType recommendationType;
    public String listName;
    public Source source;

    public RecommendationMetadata(@NonNull String schema, @NonNull String sdrnUrn) {
        super(schema, "recommendation", sdrnUrn);
    }

    /**
     * Gson writes and reads these constants by their hyphenated lowercase names, so changing a
     * SerializedName value changes the JSON.
     */
    public enum RecommendationType {
        @SerializedName("related-items") RelatedItems,
        @SerializedName("trending-ads") TrendingAds,
        @SerializedName("user-based") UserBased
    }

    /**
     * Follows the same naming rule as RecommendationType: for example, Homepage travels as
     * "homepage" and AdViewDetail as "ad-view-detail".
     */
    public enum Source {
        @SerializedName("ad-view-detail") AdViewDetail,
        @SerializedName("homepage") Homepage,
        @SerializedName("messaging") Messaging,
        @SerializedName("newsletter") Newsletter,
        @SerializedName("notification") Notification,
        @SerializedName("ad-deleted") AdDeleted,
        @SerializedName("notification-favourite-deleted") NotificationFavouriteDeleted,
        @SerializedName("personal-space") PersonalSpace
    }
}
