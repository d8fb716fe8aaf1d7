/*
 * Immutable snackbar description holding a string resource for the message and a drawable resource
 * for the icon, with value equality over both.
 */
package it.subito.makeprooffer.impl.ui.offer;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.compose.runtime.Immutable;


import org.jetbrains.annotations.NotNull;

@Immutable
public final class SnackBarState {
    private final int message;
    private final int icon;

    public SnackBarState(@StringRes int message, @DrawableRes int icon) {
        this.message = message;
        this.icon = icon;
    }

    public final int getIcon() {
        return icon;
    }

    public final int getMessage() {
        return message;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SnackBarState)) {
            return false;
        }
        SnackBarState snackBarState = (SnackBarState) obj;
        int otherMessage = snackBarState.message;
        // The message is compared first and the icon second; both must match for the states to be
        // equal.
        if (this.message != otherMessage) {
            return false;
        }
        return this.icon == snackBarState.icon;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 * message + icon; for message 3 and icon 5 it is 31 * 3 + 5 = 98.
        int result = Integer.hashCode(this.message) * 31;
        return Integer.hashCode(this.icon) + result;
    }

    @Override
    @NotNull
    public final String toString() {
        // For message 3 and icon 5 the text is SnackBarState(message=3, icon=5).
        return new StringBuilder("SnackBarState(message=").append(this.message).append(", icon=").append(this.icon).append(")").toString();
    }
}
