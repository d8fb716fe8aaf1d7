/*
 * Holds two fixed string-to-string maps, built once when the class loads and kept in insertion
 * order by mapOf. The static getters return the same map on every call. A key that is not in a
 * table, such as "5" in the first or "4" in the second, makes get return null, so callers must
 * handle a missing entry.
 */
package app.lookup2;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class LookupTables {

    @NotNull
    private static final Map firstTable = MapsKt.mapOf(new Pair("1", "B"), new Pair("2", "D"), new Pair("3", "G"), new Pair("4", "E"), new Pair("6", "I"), new Pair("7", "M"));

    @NotNull
    private static final Map secondTable = MapsKt.mapOf(new Pair("1", "M"), new Pair("2", "A"), new Pair("3", "S"));

    @NotNull
    public static final Map<String, String> getFirstTable() {
        return firstTable;
    }

    @NotNull
    public static final Map<String, String> getSecondTable() {
        return secondTable;
    }
}
