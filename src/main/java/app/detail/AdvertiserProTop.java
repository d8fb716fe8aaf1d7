/*
 * Stateless detail item exposed through a shared INSTANCE built with 0. Any two AdvertiserProTop
 * objects compare equal, and hashCode returns one constant so hash-based collections agree with
 * equals.
 */
package app.detail;

import org.jetbrains.annotations.NotNull;

public final class AdvertiserProTop extends DetailItemBase {

    @NotNull
    public static final AdvertiserProTop INSTANCE = new AdvertiserProTop(0);

    public AdvertiserProTop(int i) {
        super(i);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdvertiserProTop)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -1654085516;
    }

    @NotNull
    public final String toString() {
        return "AdvertiserProTop";
    }
}
