/*
 * Stateless detail item with a shared INSTANCE that prints as SafePaymentMethods and is equal to
 * any other instance.
 */
package app.detail;

import org.jetbrains.annotations.NotNull;

public final class SafePaymentMethodsItem extends DetailItemBase {
    @NotNull
    public static final SafePaymentMethodsItem INSTANCE = new SafePaymentMethodsItem(0);

    public SafePaymentMethodsItem(int i) {
        super(i);
    }

    /**
     * Equality depends on type alone, so any SafePaymentMethodsItem equals any other.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof SafePaymentMethodsItem) && true;
    }

    /**
     * A fixed hash keeps hashing consistent with equals.
     */
    public final int hashCode() {
        return -1919417478;
    }

    @NotNull
    public final String toString() {
        return "SafePaymentMethods";
    }
}
