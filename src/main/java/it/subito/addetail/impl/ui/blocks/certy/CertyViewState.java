/*
 * Immutable MVI view state holding a single enabled flag, which the no-argument constructor sets
 * to false. It uses value equality, so two states with the same flag compare equal and hash alike.
 */
package it.subito.addetail.impl.ui.blocks.certy;

import androidx.compose.runtime.internal.StabilityInferred;

import app.mvi.ViewState2;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class CertyViewState implements ViewState2 {
    private final boolean enabled;

    public CertyViewState() {
        this(false);
    }

    public CertyViewState(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    /**
     * Equality depends only on enabled, so for example new CertyViewState() equals new
     * CertyViewState(false).
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CertyViewState)) {
            return false;
        }
        CertyViewState certyViewState = (CertyViewState) obj;
        return this.enabled == certyViewState.enabled;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    @Override
    @NotNull
    public final String toString() {
        // Produces text such as CertyViewState(enabled=true).
        return new StringBuilder("CertyViewState(enabled=").append(this.enabled).append(")").toString();
    }
}
