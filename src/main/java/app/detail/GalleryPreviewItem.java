/*
 * Stateless detail item with a shared INSTANCE that prints as GalleryPreview and is equal to any
 * other instance.
 */
package app.detail;

import org.jetbrains.annotations.NotNull;

public final class GalleryPreviewItem extends DetailItemBase {
    @NotNull
    public static final GalleryPreviewItem INSTANCE = new GalleryPreviewItem(0);

    public GalleryPreviewItem(int i) {
        super(i);
    }

    /**
     * Equality depends on type alone, so a newly built item equals INSTANCE.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof GalleryPreviewItem) && true;
    }

    /**
     * A fixed hash keeps hashing consistent with equals.
     */
    public final int hashCode() {
        return -1833156521;
    }

    @NotNull
    public final String toString() {
        return "GalleryPreview";
    }
}
