/*
 * A page of ad listings with totals, page size and version. Both hooks forward their step to every
 * entry in list_ads.
 */
package it.subito.models;

import com.google.api.client.util.Key;

import java.util.List;

/**
 *  Ad listing class
 */
public class Listing extends BaseJsonModel {

    @Key("total_ads")
    private int totalAds;

    @Key("ads_per_page")
    private int perPage;

    @Key("list_ads")
    private List<ListingEntry> listing;

    @Key("version")
    private String version;

    @Override
    public void serialize() {
        // There is no null check, so list_ads must be present or this throws NullPointerException;
        // the same holds for deserialize.
        for(ListingEntry entry : this.listing) {
            entry.serialize();
        }
    }

    @Override
    public void deserialize() {
        for(ListingEntry entry : this.listing) {
            entry.deserialize();
        }
    }
}
