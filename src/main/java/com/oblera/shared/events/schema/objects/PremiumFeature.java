package com.oblera.shared.events.schema.objects;

import android.support.annotation.NonNull;

import com.oblera.shared.events.schema.events.Target;

/**
 * Describe premium feature objects
 */
public class PremiumFeature extends BaseContent implements Target {

    /**
     * The minimum information needed to track a feature acquisition.
     */
    public BaseContent associatedTo;
    /**
     * Kept as free text; no duration format is checked here.
     */
    public String      featureDuration;

    /**
     * Provides additional info to get the feature subtotal (quantity*unitTotal).
     */
    public Discount discount;
    /**
     * Boxed, so an unset amount stays null and is left out by serialize() rather than sent as 0.
     */
    public Double   tax;
    public Double   unitTotal;

    public String featureCategory;
    public Double unitSubtotal;
    public String currency;

    public PremiumFeature(@NonNull String schema, @NonNull String sdrnUrn) {
        super(schema, "premiumfeature", sdrnUrn);
    }
}
