package com.oblera.shared.events.schema.objects;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.oblera.shared.events.schema.events.Target;
import com.google.common.base.Preconditions;

import java.util.regex.Pattern;

/**
 * UI-ELEMENT
 * DEFINITION: Represents an identifiable UI-element on the page, can be subordinate to an ad or content
 */

public class UIElement extends BaseContent implements Target {

    public String elementType;
    public String elementSubtype;
    public String position;
    public String elementUrl;
    public String label;
    public String size;
    /**
     * Seconds as integer
     */
    public Integer duration;
    /**
     * reference to the ad classified ad where the ui element has been seen if the ui-element is an Ad
     */
    public ClassifiedAd inReplyTo;

    /**
     * Type of the UI-Element; its lowercase name is used as the SDRN type.
     */
    public enum UIType {
        /**
         * Each SerializedName equals the lowercased constant name, which is also the class name
         * the constructor puts in the id.
         */
        @SerializedName("content") Content,
        @SerializedName("article") Article,
        @SerializedName("classified") Classified,
        @SerializedName("product") Product,
        @SerializedName("listing") Listing,
        @SerializedName("form") Form,
        @SerializedName("button") Button,
        @SerializedName("homepage") Homepage,
        @SerializedName("page") Page,
        @SerializedName("frontpage") Frontpage,
        @SerializedName("modal") Modal,
        @SerializedName("link") Link;
    }

    /**
     * @param type Defines type of UI element, e.g. page, button, link
     */
    public UIElement(@NonNull String schema, UIType type, @NonNull String contentType,  @NonNull String sdrnUrn) {
        // type must not be null. Example: Button, contentType "ad", sdrnUrn "7" pass class name
        // "button" and "ad:element:7".
        super(schema,type.toString().toLowerCase(),  checkIdentifier(contentType)+":element:"+sdrnUrn);
    }

    /**
     * Rejects null and any identifier that is empty or contains a colon, because a colon would add
     * segments to the id.
     */
    private static String checkIdentifier(String identifier) {
        Preconditions.checkNotNull(identifier);
        Preconditions.checkArgument(Pattern.matches("[^:]+", identifier), "id must match [^:]+");
        return identifier;
    }
}
