/*
 * Flags for the extra details and phase a transaction can carry, exposed as a Kotlin EnumEntries
 * list.
 */
package it.subito.transactions.impl.common.domain;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

@Keep
public enum AdditionalInfo {
    DisplayOriginalPrice,
    DisplayReceipt,
    DisplayShippingAddress,
    DisplayShippingOptions,
    IsFinal,
    IsPaymentPhase,
    IsShipmentPhase;

    /**
     * Built once from values(), so getEntries returns the same list in declaration order on each
     * call.
     */
    private static final EnumEntries<AdditionalInfo> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<AdditionalInfo> getEntries() {
        return entries;
    }
}
