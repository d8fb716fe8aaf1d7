/*
 * Stateless singleton for the generic offer case: every instance equals every other, hashes to one
 * constant and prints "Generic".
 */
package it.subito.transactions.impl.actions.selleroffer.offer;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class SellerOfferGenericType {

    @NotNull
    public static final SellerOfferGenericType instance = new SellerOfferGenericType();

    @Override
    public final boolean equals(Object obj) {
        // Equality by type means a new instance behaves exactly like the shared one in comparisons
        // and hash-based collections.
        return this == obj || (obj instanceof SellerOfferGenericType);
    }

    @Override
    public final int hashCode() {
        return 1586675857;
    }

    @Override
    @NotNull
    public final String toString() {
        return "Generic";
    }
}
