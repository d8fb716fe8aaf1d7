/*
 * One-shot MVI effects for the cancellation screen: close, show or dismiss a loading dialog, and
 * show a snackbar error given by string resource. Three are stateless singletons with type-based
 * equality and fixed hash codes. The snackbar effect carries its resource id and compares by it,
 * so two effects with the same id are equal.
 */
package it.subito.transactions.impl.actions.buyerpaymentcancel;

import app.adin.MiscHelpers;
import app.mvi.MviEffect;

import androidx.annotation.StringRes;
import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

public interface CyviRelCancellationEffect extends MviEffect {

    /**
     * Equality by type rather than identity keeps a separately constructed CloseEffect equal to
     * INSTANCE, and the implicit public constructor allows such copies.
     */
    @StabilityInferred(parameters = 1)
    public static final class CloseEffect implements CyviRelCancellationEffect {

        @NotNull
        public static final CloseEffect INSTANCE = new CloseEffect();

        @Override
        public boolean equals(Object other) {
            return this == other || (other instanceof CloseEffect);
        }

        @Override
        public int hashCode() {
            // A constant hash stays consistent with equals because every CloseEffect equals every
            // other.
            return -364081252;
        }

        @Override
        @NotNull
        public String toString() {
            return "Close";
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class DismissLoadingDialogEffect implements CyviRelCancellationEffect {

        @NotNull
        public static final DismissLoadingDialogEffect INSTANCE = new DismissLoadingDialogEffect();

        @Override
        public boolean equals(Object other) {
            return this == other || (other instanceof DismissLoadingDialogEffect);
        }

        @Override
        public int hashCode() {
            return -584602346;
        }

        @Override
        @NotNull
        public String toString() {
            return "DismissLoadingDialog";
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class DisplaySnackBarErrorEffect implements CyviRelCancellationEffect {

        /**
         * Android string resource id; the constructor accepts any int without checking it.
         */
        private final int errorStringResId;

        public DisplaySnackBarErrorEffect(@StringRes int errorStringResId) {
            this.errorStringResId = errorStringResId;
        }

        public final int getErrorStringResId() {
            return this.errorStringResId;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof DisplaySnackBarErrorEffect)) {
                return false;
            }
            return this.errorStringResId == ((DisplaySnackBarErrorEffect) other).errorStringResId;
        }

        @Override
        public int hashCode() {
            // Equal ids give equal effects and equal hashes: Integer.hashCode(7) is 7, so
            // DisplaySnackBarErrorEffect(7) hashes to 7.
            return Integer.hashCode(this.errorStringResId);
        }

        @Override
        @NotNull
        public String toString() {
            return MiscHelpers.appendAndBuild(new StringBuilder("DisplaySnackBarError(errorStringResId="), this.errorStringResId, ")");
        }
    }

    /**
     * Has the same type-based equality and constant hash as the other singleton effects.
     */
    @StabilityInferred(parameters = 1)
    public static final class ShowLoadingDialogEffect implements CyviRelCancellationEffect {

        @NotNull
        public static final ShowLoadingDialogEffect INSTANCE = new ShowLoadingDialogEffect();

        @Override
        public boolean equals(Object other) {
            return this == other || (other instanceof ShowLoadingDialogEffect);
        }

        @Override
        public int hashCode() {
            return -2070273717;
        }

        @Override
        @NotNull
        public String toString() {
            return "ShowLoadingDialog";
        }
    }
}
