/*
 * Three display tones, with getEntries returning them as a cached Kotlin EnumEntries list in
 * declaration order.
 */
package it.subito.transactions.impl.common.domain;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

@Keep
public enum Style {
    Neutral,
    Success,
    Warning;

    private static final EnumEntries<Style> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<Style> getEntries() {
        return entries;
    }
}
