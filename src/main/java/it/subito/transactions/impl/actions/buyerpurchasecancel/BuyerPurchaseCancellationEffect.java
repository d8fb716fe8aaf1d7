/*
 * Defines the one-off effects the purchase-cancellation view model can emit. Three of them carry
 * no data and are exposed as INSTANCE singletons that compare equal by type. The fourth carries a
 * string resource id for a snackbar error and compares by that id.
 */
package it.subito.transactions.impl.actions.buyerpurchasecancel;

import androidx.annotation.StringRes;
import androidx.compose.runtime.internal.StabilityInferred;

import app.mvi.MviEffect;

import org.jetbrains.annotations.NotNull;

public interface BuyerPurchaseCancellationEffect extends MviEffect {

    /**
     * Equality is by type, not identity: a second CloseAction built through the implicit
     * constructor still equals INSTANCE. hashCode returns one fixed constant so that it stays
     * consistent with this equality.
     */
    @StabilityInferred(parameters = 1)
    final class CloseAction implements BuyerPurchaseCancellationEffect {

        @NotNull
        public static final CloseAction INSTANCE = new CloseAction();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // A null obj fails the instanceof test, so equals(null) returns false.
            return !(obj instanceof CloseAction) ? false : true;
        }

        @Override
        public final int hashCode() {
            return 364908476;
        }

        @Override
        @NotNull
        public final String toString() {
            return "Close";
        }
    }

    /**
     * Uses the same type-based equality and fixed hash as CloseAction.
     */
    @StabilityInferred(parameters = 1)
    final class DismissLoadingDialogAction implements BuyerPurchaseCancellationEffect {

        @NotNull
        public static final DismissLoadingDialogAction INSTANCE = new DismissLoadingDialogAction();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return !(obj instanceof DismissLoadingDialogAction) ? false : true;
        }

        @Override
        public final int hashCode() {
            return 511699190;
        }

        @Override
        @NotNull
        public final String toString() {
            return "DismissLoadingDialog";
        }
    }

    /**
     * Value-like effect: two instances built with the same resource id are equal and hash alike.
     * For example, two instances built with id 5 are equal, while instances built with 5 and 6 are
     * not.
     */
    @StabilityInferred(parameters = 1)
    final class DisplaySnackBarErrorAction implements BuyerPurchaseCancellationEffect {
        private final int stringResId;

        public DisplaySnackBarErrorAction(@StringRes int stringResId) {
            this.stringResId = stringResId;
        }

        public final int getStringResId() {
            return this.stringResId;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DisplaySnackBarErrorAction)) {
                return false;
            }
            DisplaySnackBarErrorAction displaySnackBarErrorAction = (DisplaySnackBarErrorAction) obj;
            return this.stringResId == displaySnackBarErrorAction.stringResId;
        }

        @Override
        public final int hashCode() {
            // Hashes only the id, which keeps hashCode consistent with equals.
            return Integer.hashCode(this.stringResId);
        }

        @Override
        @NotNull
        public final String toString() {
            // The printed label is errorStringResId; for example, id 42 prints
            // DisplaySnackBarError(errorStringResId=42).
            return "DisplaySnackBarError(errorStringResId=" + this.stringResId + ")";
        }
    }

    /**
     * Follows the same singleton pattern as the other data-free effects.
     */
    @StabilityInferred(parameters = 1)
    final class ShowLoadingDialogAction implements BuyerPurchaseCancellationEffect {

        @NotNull
        public static final ShowLoadingDialogAction INSTANCE = new ShowLoadingDialogAction();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return !(obj instanceof ShowLoadingDialogAction) ? false : true;
        }

        @Override
        public final int hashCode() {
            return 1865314667;
        }

        @Override
        @NotNull
        public final String toString() {
            return "ShowLoadingDialog";
        }
    }
}
