/*
 * Page describes a viewed page as an event target. Unlike most targets here, its constructor takes
 * the identifier namespace from the caller through the parameter named type, and subclasses such
 * as Frontpage pass it through. pageType uses Gson names in snake case, while og, mainEntity and
 * meta hold nested schema objects.
 */
package com.oblera.shared.events.schema.objects;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.oblera.shared.events.schema.events.Target;

public class Page extends BaseContent implements Target  {
    public String text;
    public String category;
    public OpenGraph og;
    public SchemaObjectWithType mainEntity;
    public SchemaObjectWithType meta;
    public String encoding;
    public String pageName;
    public PageType pageType;

    /**
     * CONSTRUCTOR
     */

    public Page(@NonNull String businessDomain, @NonNull String type, @NonNull String id) {
        super(businessDomain, type, id);
    }

    /**
     * Gson writes and reads each constant by its annotated snake_case string. Renaming a constant
     * leaves the serialized value unchanged, while editing a string changes it.
     */
    public enum PageType {
        @SerializedName("ad_detail")
        AdDetail,
        @SerializedName("ad_deletion")
        AdDeletion,
        @SerializedName("ad_edit")
        AdEdit,
        @SerializedName("ad_insertion")
        CalvoVia,
        @SerializedName("ad_not_found")
        AdNotFound,
        @SerializedName("ad_reply")
        ZalroRen,
        @SerializedName("delivery_payments")
        DeliveryPayments,
        @SerializedName("favourite_ads")
        FavouriteAds,
        @SerializedName("frontpage")
        Frontpage,
        @SerializedName("gallery")
        Gallery,
        @SerializedName("help")
        Help,
        @SerializedName("homepage")
        Homepage,
        @SerializedName("landingpage")
        Landingpage,
        @SerializedName("legal")
        Legal,
        @SerializedName("listing")
        Listing,
        @SerializedName("messaging_chat")
        MessagingChat,
        @SerializedName("my_account")
        MyAccount,
        @SerializedName("other")
        Other,
        @SerializedName("premium_features")
        PremiumFeatures,
        @SerializedName("saved_search")
        SavedSearch,
        @SerializedName("search")
        Search,
        @SerializedName("signup_login")
        SignupLogin,
        @SerializedName("similar_ads")
        SimilarAds,
        @SerializedName("shop")
        Shop
    }

    /**
     * OpenGraph adds no fields of its own; it only gives the og field a distinct type.
     */
    public static class OpenGraph extends SchemaObjectWithType {
    }


}
