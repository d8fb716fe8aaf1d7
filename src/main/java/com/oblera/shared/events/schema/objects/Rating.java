package com.oblera.shared.events.schema.objects;

import com.oblera.shared.events.schema.events.Target;

import java.util.List;

public class Rating extends BaseContent implements Target {

    /**
     * Free text comment, could be blank.
     */
    public String          comment;
    // The result of the rating. Convenience method for multiple sellerRatings values
    public List<RatingResult> ratingResult;
    public RatingType ratingType;
    // The link to the Ad.
    public ClassifiedAd       relatedTo;
    /**
     * This property is used mainly at server side in order to relate it to trade table and do joins
     */
    public String  tradeId;

    /**
     * 'rating' is the fixed class name.
     */
    public Rating(String schema, String sdrnUrn) {
        super(schema, "rating", sdrnUrn);
    }

    /**
     * Gson writes the constant names as they are, so renaming a constant changes the output.
     */
    public enum RatingType {
        BuyerToSeller,
        SellerToBuyer
    }
}
