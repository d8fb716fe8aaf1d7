/*
 * Immutable filter row item with no payload, fixed as applied and not new; equality compares both
 * flags, and hashing folds them with a 31 multiplier.
 */
package ads.labels;

import org.jetbrains.annotations.NotNull;

public final class IconOnlyFiltersRowItem extends FilterRowItem {
    private final boolean applied;
    private final boolean isNew;

    public IconOnlyFiltersRowItem() {
        // The applied state callers see comes from the field set below, because isApplied is
        // overridden.
        super(true);
        this.applied = true;
        this.isNew = false;
    }

    @Override // ads.labels.FilterRowItem
    public final boolean isApplied() {
        return this.applied;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IconOnlyFiltersRowItem)) {
            return false;
        }
        return isApplied() == ((IconOnlyFiltersRowItem) obj).isApplied() && this.isNew == ((IconOnlyFiltersRowItem) obj).isNew;
    }

    @Override
    public final int hashCode() {
        // Every instance has applied true and isNew false, so all instances compare equal and all
        // hash to 1231*31+1237 = 39398.
        int result = Boolean.hashCode(this.applied) * 31;
        return Boolean.hashCode(this.isNew) + result;
    }

    @Override
    @NotNull
    public final String toString() {
        return "IconOnlyFiltersRowItem(isApplied=" + isApplied() + ", isNew=" + this.isNew + ")";
    }
}
