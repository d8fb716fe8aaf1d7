/*
 * Immutable filter row item carrying a filter count, always reported as applied and never new.
 * Equality and hashing cover the applied flag, the new flag and the count, and toString ends
 * through MiscHelpers.appendAndBuild.
 */
package ads.labels;

import app.adin.MiscHelpers;

import org.jetbrains.annotations.NotNull;

public final class FiltersCounterRowItem extends FilterRowItem {
    private final boolean applied;
    private final boolean isNew;
    private final int filterCount;

    public FiltersCounterRowItem(int filterCount) {
        // isApplied is overridden to read this class's own field, set to true below, so the value
        // callers see comes from that field and not from the superclass.
        super(true);
        this.applied = true;
        this.isNew = false;
        this.filterCount = filterCount;
    }

    @Override // ads.labels.FilterRowItem
    public final boolean isApplied() {
        return this.applied;
    }

    public final int getFilterCount() {
        return this.filterCount;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FiltersCounterRowItem)) {
            return false;
        }
        FiltersCounterRowItem filtersCounterRowItem = (FiltersCounterRowItem) obj;
        return isApplied() == filtersCounterRowItem.isApplied() && this.isNew == filtersCounterRowItem.isNew && this.filterCount == filtersCounterRowItem.filterCount;
    }

    @Override
    public final int hashCode() {
        // Folds applied, isNew and count with a 31 multiplier: with applied true (1231), isNew
        // false (1237) and count 3, it gives (1231*31+1237)*31+3 = 1221341.
        return Integer.hashCode(this.filterCount) + ((Boolean.hashCode(isApplied()) * 31 + Boolean.hashCode(this.isNew)) * 31);
    }

    @Override
    @NotNull
    public final String toString() {
        StringBuilder builder = new StringBuilder("FiltersCounterRowItem(isApplied=");
        builder.append(isApplied());
        builder.append(", isNew=");
        builder.append(this.isNew);
        builder.append(", filterCount=");
        return MiscHelpers.appendAndBuild(builder, this.filterCount, ")");
    }
}
