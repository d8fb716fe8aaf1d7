/*
 * Gson-mapped model of one ad in a messaging response. JSON fields fill private fields, with
 * "subject" landing in itemName and "userId" in owner.
 */
package it.subito.networking.model.messaging;

import com.google.gson.annotations.SerializedName;

public class MessagingAd {
    @SerializedName("id")
    private String id;

    @SerializedName("price")
    private String price;

    @SerializedName("subject")
    private String itemName;

    @SerializedName("image")
    private String image;

    @SerializedName("userId")
    private String owner;


    public String getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public String getImage() {
        return image;
    }

    public String getItemName() {
        return itemName;
    }

}
