/*
 * Immutable value holding one buyer flag, built through of(), with equality and hashing based only
 * on that flag.
 */
package it.subito.transactions.impl.common.usecase;

public final class IsBuyer {
    private final boolean buyer;

    private IsBuyer(boolean buyer) {
        this.buyer = buyer;
    }

    public static final IsBuyer of(boolean buyer) {
        return new IsBuyer(buyer);
    }

    public final boolean getBuyer() {
        return this.buyer;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof IsBuyer)) {
            return false;
        }
        boolean z = this.buyer;
        boolean z2 = ((IsBuyer) obj).buyer;
        return z == z2;
    }

    @Override
    public final int hashCode() {
        // Matches equals, so equal flags always give equal hashes.
        return Boolean.hashCode(this.buyer);
    }

    @Override
    public final String toString() {
        // Produces, for example, IsBuyer(boolean=true).
        return new StringBuilder("IsBuyer(boolean=").append(this.buyer).append(")").toString();
    }
}
