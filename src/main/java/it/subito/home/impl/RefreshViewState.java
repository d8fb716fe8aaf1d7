/*
 * A value object holding one flag, enableRefresh. equals compares only that flag. hashCode and
 * toString also include a displayRefresh entry fixed at false.
 */
package it.subito.home.impl;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class RefreshViewState {
    private final boolean enableRefresh;

    public RefreshViewState(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    public final boolean getEnableRefresh() {
        return this.enableRefresh;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RefreshViewState)) {
            return false;
        } else {
            RefreshViewState that = (RefreshViewState)other;
            if(enableRefresh == that.enableRefresh) {
                return true;
            } else {
                return false;
            }
        }
    }

    // displayRefresh is always false
    @Override
    public final int hashCode() {
        // For true the result is 1231 * 31 + 1237 = 39398, and for false it is 1237 * 31 + 1237 =
        // 39584; the constant second term keeps equal objects hashing equally.
        return Boolean.hashCode(this.enableRefresh) * 31 + Boolean.hashCode(false);
    }

    @Override
    @NotNull
    public final String toString() {
        return new StringBuilder("RefreshViewState(enableRefresh=").append(this.enableRefresh).append(", displayRefresh=false)").toString();
    }
}
