/*
 * Stateless SealedBlock value with a shared INSTANCE built from 0. Every BlockAttached equals
 * every other, and the fixed hashCode keeps hash-based collections consistent with that equality.
 */
package app.detail;

import org.jetbrains.annotations.NotNull;

public final class BlockAttached extends SealedBlock {

    @NotNull
    public static final BlockAttached INSTANCE = new BlockAttached(0);

    public BlockAttached(int i) {
        super(i);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BlockAttached)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -428343056;
    }

    @NotNull
    public final String toString() {
        return "BlockAttached";
    }
}
