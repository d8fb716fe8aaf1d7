/*
 * Carries no fields; the three display flags appear only in toString and hashCode, where each is
 * the constant true.
 */
package it.subito.syvonex.impl.ui.model;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

/* Every menu entry is always displayed, so all instances are equal. */
@StabilityInferred(parameters = 1)
public final class MenuState {

    public MenuState() {
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MenuState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Follows the usual 31-multiplier pattern over three true flags: with
        // Boolean.hashCode(true) = 1231, (1231*31 + 1231)*31 + 1231 = 1222383 for every instance.
        return Boolean.hashCode(true) + ((Boolean.hashCode(true) * 31 + Boolean.hashCode(true)) * 31);
    }

    @Override
    @NotNull
    public final String toString() {
        return "MenuState(displaySettings=true, displayProfile=true, displayMMT=true)";
    }

    /**
     * Builds the same state as the no-argument constructor; the int is not read.
     */
    public MenuState(int i10) {
    }
}
