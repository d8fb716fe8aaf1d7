/*
 * Singleton marker value with value-style equality, a hash code and a string form.
 */
package it.subito.deeplink.impl.search;

import org.jetbrains.annotations.NotNull;

public final class WholeCountry {
    @NotNull
    public static final WholeCountry INSTANCE = new WholeCountry();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any WholeCountry instance, not only INSTANCE, compares equal, which agrees with the
        // constant hash code below, so two instances in a HashSet collapse to one.
        if (!(other instanceof WholeCountry)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1816319013;
    }

    @Override
    @NotNull
    public final String toString() {
        return "WholeCountry";
    }
}
