/*
 * Gson wrapper for a messaging response, holding a status string and the ads found under the JSON
 * key "ads".
 */
package it.subito.networking.model.messaging;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MessagingAds {

    @SerializedName("status")
    public String status;

    @SerializedName("ads")
    public List<MessagingAd> adList;

    public MessagingAds(String status, List<MessagingAd> adList) {
        this.status = status;
        this.adList = adList;
    }

}
