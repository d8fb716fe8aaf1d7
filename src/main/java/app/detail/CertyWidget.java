/*
 * Fieldless detail item with a shared INSTANCE passing 0 to its base. equals holds for any pair of
 * CertyWidget objects, and the constant hashCode keeps hashing consistent with that.
 */
package app.detail;

import org.jetbrains.annotations.NotNull;

public final class CertyWidget extends DetailItemBase {

    @NotNull
    public static final CertyWidget INSTANCE = new CertyWidget(0);

    public CertyWidget(int i) {
        super(i);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CertyWidget)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -2063703848;
    }

    @NotNull
    public final String toString() {
        return "CertyWidget";
    }
}
