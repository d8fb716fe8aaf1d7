package it.subito.transactions.impl.common.domain;

import enumentries.EnumEntryList;
import enumentries.EnumEntryLists;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

@Keep
public enum Style {
    Neutral,
    Success,
    Warning;

    /**
     * Cached once, because values() allocates a fresh array on every call.
     */
    private static final EnumEntryList<Style> entries = EnumEntryLists.of(values());

    @NotNull
    public static EnumEntryList<Style> getEntries() {
        return entries;
    }
}
