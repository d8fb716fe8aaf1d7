/*
 * One ad in a listing with summary fields and an optional full Ad. Keys without names map to the
 * field names id, city, price, subject and url.
 */
package it.subito.models;

import com.google.api.client.util.Key;

/**
 * Ad listing entry
 *
 */
public class ListingEntry extends BaseJsonModel {

    @Key
    private int id;

    @Key
    private String city;

    @Key("thumb")
    private String cover;

    @Key
    private String price;

    @Key
    private String subject;

    @Key
    private String url;

    @Key("ad_date")
    private String date;

    @Key("position")
    private int position;

    @Key("full_ad_data")
    private Ad ad;

    @Override
    public void serialize() {
        // The full Ad is processed only when full_ad_data was present.
        if(this.ad!=null) {
            this.ad.serialize();
        }
    }

    @Override
    public void deserialize() {
        if(this.ad!=null) {
            this.ad.deserialize();
        }
    }

}
