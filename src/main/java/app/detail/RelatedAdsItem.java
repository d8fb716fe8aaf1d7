/*
 * Stateless detail item with a shared INSTANCE that prints as RelatedAds and is equal to any other
 * instance.
 */
package app.detail;

import org.jetbrains.annotations.NotNull;

public final class RelatedAdsItem extends DetailItemBase {
    @NotNull
    public static final RelatedAdsItem INSTANCE = new RelatedAdsItem(0);

    public RelatedAdsItem(int i) {
        super(i);
    }

    /**
     * Equality depends on type alone, so a new instance equals INSTANCE.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof RelatedAdsItem) && true;
    }

    /**
     * A fixed hash matches type-only equality.
     */
    public final int hashCode() {
        return -814975674;
    }

    @NotNull
    public final String toString() {
        return "RelatedAds";
    }
}
