/*
 * ClassifiedAd describes a marketplace listing as an event target under namespace "classified".
 * One constructor takes a single category string; the other takes a list of MarketplaceCategory
 * objects and checks the name through ModelUtil first. All other fields, such as price, dates,
 * images and the publisher Account, are set afterwards. The nested enums map constants to the
 * lowercase strings Gson writes.
 */
package com.oblera.shared.events.schema.objects;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.oblera.shared.events.schema.events.Target;
import com.oblera.shared.events.util.ModelUtil;

import java.util.List;

public class ClassifiedAd extends BaseContent implements Target {

    /**
     * SERIALIZED FIELDS
     */


    public String publicationDate;
    public String unpublicationDate;
    public Double price;
    public String description;
    public PublisherType publisherType;
    public String lastUpdateDate;
    public AdType adType;
    public String contentId;
    public List<SchemaObjectWithType> items;
    public List<String> images;
    public String currency;
    public List<String> tags;
    public String status;
    public String category;
    /**
     * publisher nests a full Account, so the account's own fields serialize inside the ad.
     */
    public Account publisher;
    public String adId;
    public List<MarketplaceCategory> categories;
    public Location location;


    public ClassifiedAd(@NonNull String businessDomain, @NonNull String adId, @NonNull String name, @NonNull String category) {
        super(businessDomain, "classified", adId);
        this.name = name;
        this.category = category;
    }

    /**
     * The name passes through ModelUtil.checkNotCategory, labelled "name", before it is stored;
     * the single-category constructor above makes no such call.
     */
    public ClassifiedAd(@NonNull String businessDomain, @NonNull String adId, @NonNull String name, @NonNull List<MarketplaceCategory> categories) {
        super(businessDomain, "classified", adId);
        ModelUtil.checkNotCategory(name, "name");
        this.name = name;
        this.categories = categories;
    }


    /**
     * JOBOFFER serializes as "jobOffer", the only camel-case value here.
     */
    public enum AdType {
        @SerializedName("buy")
        BUY,
        @SerializedName("sell")
        SELL,
        @SerializedName("rent")
        RENT,
        @SerializedName("let")
        LET,
        @SerializedName("lease")
        LEASE,
        @SerializedName("swap")
        SWAP,
        @SerializedName("give")
        GIVE,
        @SerializedName("jobOffer")
        JOBOFFER
    }

    public enum PublisherType {
        @SerializedName("pro")
        PRO,
        @SerializedName("private")
        PRIVATE
    }

}
