package it.subito.transactions.impl.common.domain;

import enumentries.EnumEntryList;
import enumentries.EnumEntryLists;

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
     * Built once because values() returns a new array on every call. getEntries always hands out
     * this one list.
     */
    private static final EnumEntryList<AdditionalInfo> entries = EnumEntryLists.of(values());

    @NotNull
    public static EnumEntryList<AdditionalInfo> getEntries() {
        return entries;
    }
}
