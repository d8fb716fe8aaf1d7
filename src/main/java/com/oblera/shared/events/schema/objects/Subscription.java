package com.oblera.shared.events.schema.objects;

import android.support.annotation.NonNull;

import com.oblera.shared.events.schema.events.Target;

public class Subscription extends SchemaObjectWithId implements Target {


    /**
     * Ad/Store target to be renewed.
     */

    public String channel;
    public String duration;
    public Double quantity;

    /**
     * Subscription start date (YYYY-MM-DD).
     */
    public String subscriptionStartDate;
    /**
     * Subscription end date (YYYY-MM-DD).
     */
    public String subscriptionEndDate;
    /**
     * Subscription type
     */
    public String subscriptionType;
    /**
     * Subscription item id, ie. ad_id.
     */
    public String subscriptionItem;
    /**
     * If ad has been deleted
     */
    public String subscriptionCancelDate;
    /**
     * These and the date strings above are free text; neither YYYY-MM-DD nor any other format is
     * checked.
     */
    public String subscriptionCancelReason;

    public String serviceName;
    public String offerType;
    public String deliveryType;
    public Double price;
    /**
     * Used to identify the currency
     */
    public String currency;
    /**
     * Boxed, so null means unknown and is left out by serialize(), which keeps it distinct from
     * false.
     */
    public Boolean autoRenewal;

    /**
     * The id becomes sdrn:schema:subscription:sdrnUrn, built and checked in SchemaObjectWithId.
     */
    public Subscription(@NonNull String schema, @NonNull String sdrnUrn) {
        super(schema, "subscription", sdrnUrn);
    }


    public enum SubscriptionType {
        TwoPhaseSale,
        TwoPhaseSaleTransfer,
        Deposit,
        Sale,
        Transfer,
        Withdrawal
    }

}
