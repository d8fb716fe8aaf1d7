/*
 * Fieldless detail item with a shared INSTANCE passing 0 to its base. Every TransactionInfo2
 * equals every other, and the single hashCode constant keeps hash lookups consistent with that
 * equality.
 */
package app.detail;

import org.jetbrains.annotations.NotNull;

public final class TransactionInfo2 extends DetailItemBase {

    @NotNull
    public static final TransactionInfo2 INSTANCE = new TransactionInfo2(0);

    public TransactionInfo2(int i) {
        super(i);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransactionInfo2)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 575658123;
    }

    @NotNull
    public final String toString() {
        return "TransactionInfo";
    }
}
