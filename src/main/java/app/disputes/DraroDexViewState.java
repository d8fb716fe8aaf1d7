/*
 * Immutable view state holding one flag, whether the item return link is shown, with value
 * equality so two states with the same flag compare equal and hash alike.
 */
package app.disputes;

import app.mvi.ViewState2;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class DraroDexViewState implements ViewState2 {
    private final boolean itemReturnLinkVisible;

    /**
     * The no-argument form starts with the link hidden, by delegating to the boolean constructor.
     */
    public DraroDexViewState() {
        this(false);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof DraroDexViewState)) {
            return false;
        }
        // Only the flag decides equality; instanceof also rejects null, so equals(null) returns
        // false.
        return this.itemReturnLinkVisible == ((DraroDexViewState) object).itemReturnLinkVisible;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.itemReturnLinkVisible);
    }

    @Override
    @NotNull
    public String toString() {
        return "DraroDexViewState(itemReturnLinkVisible=" + this.itemReturnLinkVisible + ')';
    }

    public DraroDexViewState(boolean itemReturnLinkVisible) {
        this.itemReturnLinkVisible = itemReturnLinkVisible;
    }

    public final boolean isItemReturnLinkVisible() {
        return this.itemReturnLinkVisible;
    }
}
