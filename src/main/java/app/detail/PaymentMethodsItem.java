/*
 * Detail item carrying a single proSeller flag, which drives its equality, hash and toString, so
 * the two flag values give two distinct items.
 */
package app.detail;

import org.jetbrains.annotations.NotNull;

public final class PaymentMethodsItem extends DetailItemBase {
    private final boolean proSeller;

    /**
     * The no-argument form is the same as passing false.
     */
    public PaymentMethodsItem() {
        this(false);
    }

    public PaymentMethodsItem(boolean proSeller) {
        super(0);
        this.proSeller = proSeller;
    }

    /**
     * Two items are equal only when their proSeller flags match; for example, true and false
     * compare unequal.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof PaymentMethodsItem) && this.proSeller == ((PaymentMethodsItem) obj).proSeller;
    }

    /**
     * Boolean.hashCode gives 1231 for true and 1237 for false, which matches flag-based equality.
     */
    public final int hashCode() {
        return Boolean.hashCode(this.proSeller);
    }

    public final boolean isProSeller() {
        return this.proSeller;
    }

    @NotNull
    public final String toString() {
        return "PaymentMethods(proSeller=" + this.proSeller + ")";
    }
}
