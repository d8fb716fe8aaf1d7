/*
 * Stateless detail item with a shared INSTANCE that prints as BranoTixAdvBlock and is equal to any
 * other instance.
 */
package app.detail;

import org.jetbrains.annotations.NotNull;

public final class BranoTixAdvBlockItem extends DetailItemBase {
    @NotNull
    public static final BranoTixAdvBlockItem INSTANCE = new BranoTixAdvBlockItem(0);

    public BranoTixAdvBlockItem(int i) {
        super(i);
    }

    /**
     * Equality depends on type alone, so a newly built item equals INSTANCE.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof BranoTixAdvBlockItem) && true;
    }

    /**
     * A fixed hash keeps hashing consistent with type-only equality.
     */
    public final int hashCode() {
        return 509576122;
    }

    @NotNull
    public final String toString() {
        return "BranoTixAdvBlock";
    }
}
