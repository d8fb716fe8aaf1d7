/*
 * Stateless singleton for the valid offer case: every instance equals every other, hashes to one
 * constant and prints "Valid".
 */
package it.subito.transactions.impl.actions.selleroffer.offer;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class SellerOfferValidType {

    @NotNull
    public static final SellerOfferValidType instance = new SellerOfferValidType();

    @Override
    public final boolean equals(Object obj) {
        // Equality by type means a new instance behaves exactly like the shared one in comparisons
        // and hash-based collections.
        return this == obj || (obj instanceof SellerOfferValidType);
    }

    @Override
    public final int hashCode() {
        return -1190398707;
    }

    @Override
    @NotNull
    public final String toString() {
        return "Valid";
    }
}
