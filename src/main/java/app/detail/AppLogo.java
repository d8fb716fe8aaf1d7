/*
 * Stateless detail item with a shared INSTANCE passing 0 to its base. All instances are equal
 * under equals, and a constant hashCode keeps hashing in line with that rule.
 */
package app.detail;

import org.jetbrains.annotations.NotNull;

public final class AppLogo extends DetailItemBase {

    @NotNull
    public static final AppLogo INSTANCE = new AppLogo(0);

    public AppLogo(int i) {
        super(i);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppLogo)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -1595564304;
    }

    @NotNull
    public final String toString() {
        return "SubitoLogo";
    }
}
