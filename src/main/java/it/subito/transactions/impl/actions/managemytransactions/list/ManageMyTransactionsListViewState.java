/*
 * Immutable state of the transactions list screen. It records whether only active transactions are
 * shown, whether the buyer tab is selected, and whether loading is in progress. New states come
 * from copy, which takes replacement values plus a bit mask that chooses which of them to keep
 * from an existing state instead. equals and hashCode use all three flags, so two states with
 * equal flags are interchangeable.
 */
package it.subito.transactions.impl.actions.managemytransactions.list;

import androidx.compose.runtime.internal.StabilityInferred;

import app.mvi.ViewState2;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class ManageMyTransactionsListViewState implements ViewState2 {
    private final boolean isBuyerTab;
    private final boolean isLoading;
    private final boolean showOnlyActive;

    public ManageMyTransactionsListViewState() {
        this(0);
    }

    /**
     * The int argument is ignored. The result is active-only on, buyer tab selected, not loading.
     */
    public ManageMyTransactionsListViewState(int i) {
        this(true, true, false);
    }

    public ManageMyTransactionsListViewState(boolean showOnlyActive, boolean isBuyerTab, boolean isLoading) {
        this.showOnlyActive = showOnlyActive;
        this.isBuyerTab = isBuyerTab;
        this.isLoading = isLoading;
    }

    /**
     * A set mask bit keeps the old value and discards the passed one: bit 1 for showOnlyActive,
     * bit 2 for isBuyerTab, bit 4 for isLoading. For example, mask 3 with isLoading true keeps the
     * old filter and tab and turns loading on.
     */
    public static ManageMyTransactionsListViewState copy(ManageMyTransactionsListViewState manageMyTransactionsListViewState, boolean showOnlyActive, boolean isBuyerTab, boolean isLoading, int mask) {
        if ((mask & 1) != 0) {
            showOnlyActive = manageMyTransactionsListViewState.showOnlyActive;
        }
        if ((mask & 2) != 0) {
            isBuyerTab = manageMyTransactionsListViewState.isBuyerTab;
        }
        if ((mask & 4) != 0) {
            isLoading = manageMyTransactionsListViewState.isLoading;
        }
        // This makes a null source throw even when the mask is 0 and no field was read.
        manageMyTransactionsListViewState.getClass();
        return new ManageMyTransactionsListViewState(showOnlyActive, isBuyerTab, isLoading);
    }

    public final boolean getShowOnlyActive() {
        return this.showOnlyActive;
    }

    public final boolean getIsBuyerTab() {
        return this.isBuyerTab;
    }

    public final boolean getIsLoading() {
        return this.isLoading;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean showOnlyActiveDiffers;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ManageMyTransactionsListViewState)) {
            return false;
        }
        ManageMyTransactionsListViewState manageMyTransactionsListViewState = (ManageMyTransactionsListViewState) obj;
        if (this.showOnlyActive != manageMyTransactionsListViewState.showOnlyActive) {
            showOnlyActiveDiffers = true;
        } else {
            showOnlyActiveDiffers = false;
        }
        if (showOnlyActiveDiffers || this.isBuyerTab != manageMyTransactionsListViewState.isBuyerTab || this.isLoading != manageMyTransactionsListViewState.isLoading) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the flags with the multiplier 31 in the order showOnlyActive, isBuyerTab,
        // isLoading. It uses the same fields as equals.
        return Boolean.hashCode(this.isLoading) + ((Boolean.hashCode(this.showOnlyActive) * 31 + Boolean.hashCode(this.isBuyerTab)) * 31);
    }

    @Override
    @NotNull
    public final String toString() {
        return new StringBuilder("ManageMyTransactionsListViewState(showOnlyActive=")
                .append(this.showOnlyActive).append(", isBuyerTab=").append(this.isBuyerTab).append(", isLoading=").append(this.isLoading).append(")").toString();
    }
}
