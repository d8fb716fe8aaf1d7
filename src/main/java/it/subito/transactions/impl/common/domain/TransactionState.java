/*
 * Every state a transaction can report, from NEW through purchase, payment, shipping, refund,
 * cancellation and GDPR closures, with UNDEFINED last. getEntries returns a Kotlin EnumEntries
 * list built once from values().
 */
package it.subito.transactions.impl.common.domain;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

@Keep
public enum TransactionState {
    NEW,
    PURCHASE_REQUESTED,
    PURCHASE_ACCEPTED,
    CONFIRM_AVAILABILITY,
    PAYMENT_VALIDATED,
    PAYMENT_CONFIRMED,
    TO_BE_CLOSED,
    TO_BE_CLOSED_AUTOMATICALLY,
    CLOSED,
    ITEM_SHIPPED,
    ITEM_DELIVERED,
    ITEM_AT_SERVICE_POINT,
    CANCELED,
    SELLER_CANCELED,
    EXPIRED,
    PURCHASE_REFUSED,
    PAYMENT_CANCELED,
    PAYMENT_CONFIRMATION_REMINDED,
    TRANSACTION_LOCKED,
    REFUNDED,
    FULL_REFUNDED,
    EVERYONE_REFUNDED,
    EXPIRED_REFUND_BUYER,
    GDPR_CLOSED,
    GDPR_BUYER_DELETED,
    GDPR_SELLER_DELETED,
    /**
     * Ordinals follow this order, so inserting a constant shifts the ordinal of every later state
     * and its place in the entries list.
     */
    UNDEFINED;

    private static final EnumEntries<TransactionState> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<TransactionState> getEntries() {
        return entries;
    }
}
