/*
 * Marker detail item with a shared INSTANCE built from 0. Any two TopAdvBlock objects are equal,
 * and the constant hashCode matches that, so instances are interchangeable in sets and maps.
 */
package app.detail;

import org.jetbrains.annotations.NotNull;

public final class TopAdvBlock extends DetailItemBase {

    @NotNull
    public static final TopAdvBlock INSTANCE = new TopAdvBlock(0);

    public TopAdvBlock(int i) {
        super(i);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TopAdvBlock)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -192321682;
    }

    @NotNull
    public final String toString() {
        return "TopAdvBlock";
    }
}
