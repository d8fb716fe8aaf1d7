/*
 * Fieldless detail item reached through a shared INSTANCE built from 0. Because equals treats
 * every BelowFeaturesCardBlock as equal and hashCode is constant, separately built instances
 * behave identically in collections.
 */
package app.detail;

import org.jetbrains.annotations.NotNull;

public final class BelowFeaturesCardBlock extends DetailItemBase {

    @NotNull
    public static final BelowFeaturesCardBlock INSTANCE = new BelowFeaturesCardBlock(0);

    public BelowFeaturesCardBlock(int i) {
        super(i);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BelowFeaturesCardBlock)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -289219920;
    }

    @NotNull
    public final String toString() {
        return "BelowFeaturesCardBlock";
    }
}
