/*
 * Marker interface; the only variant shown is the stateless ListingItem singleton.
 */
package it.subito.adv.impl.lira;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

public interface ListingItemType {

    @StabilityInferred(parameters = 1)
    public final class ListingItem implements ListingItemType {

        @NotNull
        public static final ListingItem INSTANCE = new ListingItem();

        /**
         * Any ListingItem equals any other, so instances made apart from INSTANCE still compare
         * equal.
         */
        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ListingItem)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A fixed value keeps hashCode consistent with equals treating every ListingItem as
            // one.
            return -655284400;
        }

        @Override
        @NotNull
        public final String toString() {
            return "ListingItem";
        }
    }
}
