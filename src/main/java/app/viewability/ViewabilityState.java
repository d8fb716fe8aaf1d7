/*
 * Carries no state: every instance equals every other, hashCode is a constant, and toString always
 * reports isVisible=true.
 */
package app.viewability;

import org.jetbrains.annotations.NotNull;

public final class ViewabilityState {
    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof ViewabilityState)) {
            return false;
        }
        ((ViewabilityState) o).getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(true);
    }

    @Override
    @NotNull
    public final String toString() {
        return "ViewabilityState(isVisible=true)";
    }

    public ViewabilityState() {}

    /**
     * The flags argument is ignored, so both constructors give identical objects.
     */
    public ViewabilityState(int flags) {}

}
