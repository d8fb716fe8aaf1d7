/*
 * Mutable holder of the selected tab index, with value equality based on that index alone.
 */
package it.subito.saved.impl;

import org.jetbrains.annotations.NotNull;

public final class SavedSectionsState {
    private int selectedTab;

    /**
     * The no-argument form starts at tab 0.
     */
    public SavedSectionsState() {
        this(0);
    }

    public final int getSelectedTab() {
        return this.selectedTab;
    }

    public final void setSelectedTab(int selectedTab) {
        this.selectedTab = selectedTab;
    }

    public SavedSectionsState(int selectedTab) {
        // Every instance starts at the tab index that is passed.
        this.selectedTab = selectedTab;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two states are equal exactly when their selected tab indices match, since that index is
        // the only field.
        if (!(obj instanceof SavedSectionsState) || this.selectedTab != ((SavedSectionsState) obj).selectedTab) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash follows the mutable index, so changing the index on an instance stored in a
        // hash-based collection breaks lookups for it.
        return Integer.hashCode(this.selectedTab);
    }

    @Override
    @NotNull
    public final String toString() {
        return "State(selectedTab=" + this.selectedTab + ")";
    }
}
