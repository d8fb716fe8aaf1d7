package com.oblera.shared.events.schema.objects;

import android.support.annotation.NonNull;

public class ShippingModel extends SchemaObjectWithType {

    public Double shippingFee;
    public ShippingPayer shippingPayer;

    /**
     * Both arguments are stored as given. The payer is written by constant name, Buyer, NA or
     * Seller.
     */
    public ShippingModel(@NonNull Double  shippingFee, @NonNull ShippingPayer shippingPayer) {
        super();

        this.shippingFee = shippingFee;
        this.shippingPayer = shippingPayer;
    }

    public enum ShippingPayer {
        /**
         * If shipping is Seller payer, the ad should specify who pays returns shippingPayer
         * {enum: [Buyer, Seller, NA]}
         */
        Buyer, NA, Seller
    }
}
