package com.oblera.shared.events.schema.objects;

import android.support.annotation.NonNull;

public class Payment extends SchemaObjectWithId {

    /**
     * Payments method. Possible values:
     * <p>
     * - cc
     * - mp
     * - ls
     */
    public String method;

    /**
     * Indicates if the credit card is saved on a digital repository service.
     * <p>
     * Necessary only if transaction type is cc.
     */
    public Boolean onFile;

    /**
     * The following values are defined:
     * <p>
     * - Sale                 Standard sale
     * - Transfer             Transfer to a user
     * - Deposit              Deposit to publication market
     * - Withdrawal           Withdrawal from publication market
     * - TwoPhaseSale         A sale in two phases (swipe - authorize, swipe - settle)
     * - TwoPhaseSaleTransfer The settle transaction of a previous authorization in the two-phase swipe
     */
    public TransactionType type;

    /**
     * 'payment' is the class name in the id, giving sdrn:schema:payment:sdrnUrn after the checks
     * in buildSdrnId.
     */
    public Payment(@NonNull String schema, @NonNull String sdrnUrn) {
        super(schema, "payment", sdrnUrn);
    }

    /**
     * Gson writes these by constant name because no SerializedName is set, so renaming one changes
     * the emitted value.
     */
    public enum TransactionType {
        TwoPhaseSale,
        TwoPhaseSaleTransfer,
        Deposit,
        Sale,
        Transfer,
        Withdrawal
    }
}
