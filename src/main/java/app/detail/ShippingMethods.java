/*
 * Stateless detail item exposed as a shared INSTANCE built with 0. Every ShippingMethods object
 * equals every other, and one fixed hashCode value keeps hash-based collections in agreement with
 * equals.
 */
package app.detail;

import org.jetbrains.annotations.NotNull;

public final class ShippingMethods extends DetailItemBase {

    @NotNull
    public static final ShippingMethods INSTANCE = new ShippingMethods(0);

    public ShippingMethods(int i) {
        super(i);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShippingMethods)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -1685540349;
    }

    @NotNull
    public final String toString() {
        return "ShippingMethods";
    }
}
