/*
 * Stateless detail item with one shared INSTANCE built from 0. Every AdvertiserProBottom equals
 * every other, and the fixed hashCode keeps hashing consistent with that equality, so instances
 * work interchangeably as keys.
 */
package app.detail;

import org.jetbrains.annotations.NotNull;

public final class AdvertiserProBottom extends DetailItemBase {

    @NotNull
    public static final AdvertiserProBottom INSTANCE = new AdvertiserProBottom(0);

    public AdvertiserProBottom(int i) {
        super(i);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdvertiserProBottom)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -1216910676;
    }

    @NotNull
    public final String toString() {
        return "AdvertiserProBottom";
    }
}
