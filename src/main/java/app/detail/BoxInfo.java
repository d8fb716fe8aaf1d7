/*
 * Detail item holding one boolean flag, with value semantics: two BoxInfo objects are equal
 * exactly when their flags match, hashCode hashes only that flag, and toString prints it.
 */
package app.detail;

import org.jetbrains.annotations.NotNull;

public final class BoxInfo extends DetailItemBase {
    private final boolean payPalVisible;

    public BoxInfo(boolean payPalVisible) {
        // The base value is always 0 here, so the flag is the only thing that varies between
        // instances.
        super(0);
        this.payPalVisible = payPalVisible;
    }

    public final boolean getPayPalVisible() {
        return payPalVisible;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BoxInfo)) {
            return false;
        }
        BoxInfo other = (BoxInfo) obj;
        return payPalVisible == other.payPalVisible;
    }

    @NotNull
    @Override
    public final String toString() {
        return new StringBuilder("BoxInfo(payPalVisible=").append(payPalVisible).append(")").toString();
    }

    public final int hashCode() {
        return Boolean.hashCode(payPalVisible);
    }
}
