/*
 * Immutable row item whose only state is a selected flag. RowItem.getLabel returns null for
 * instances of it, and equality, hashing and toString all depend on that flag alone.
 */
package ads.labels;

import org.jetbrains.annotations.NotNull;

public final class AnySelectionItem extends RowItem {
    private final boolean selected;

    /**
     * Defaults to not selected.
     */
    public AnySelectionItem() {
        this(false);
    }

    public AnySelectionItem(boolean selected) {
        // RowItem ignores this int and delegates to its protected no-argument constructor.
        super(0);
        this.selected = selected;
    }

    @Override // ads.labels.RowItem
    public final boolean isSelected() {
        return this.selected;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnySelectionItem)) {
            return false;
        }
        return this.selected == ((AnySelectionItem) obj).selected;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.selected);
    }

    @Override
    @NotNull
    public final String toString() {
        return new StringBuilder("AnySelectionItem(isSelected=").append(this.selected).append(")").toString();
    }
}
