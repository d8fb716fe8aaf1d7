/*
 * A resource holder with no state: both getters return fixed values, equals treats every instance
 * as equal, and hashCode and toString are built from the same two fixed values.
 */
package it.subito.common.ui.widget;

import org.jetbrains.annotations.NotNull;

public final class CactusSegmentedControlResources {

    public CactusSegmentedControlResources() {
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CactusSegmentedControlResources)) {
            return false;
        }
        ((CactusSegmentedControlResources) other).getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns its argument, so the result is 2131101295 * 31 + 2131232256
        // with int overflow wrapping; it is the same for every instance, which matches equals.
        int result = Integer.hashCode(2131101295) * 31;
        return Integer.hashCode(2131232256) + result;
    }

    @Override
    @NotNull
    public final String toString() {
        return "CactusSegmentedControlResources(textColor=" + 2131101295 + ", background=" + 2131232256 + ")";
    }

    // The argument is not used
    public CactusSegmentedControlResources(int flags) {
    }

    /** The colour state list of the items' text. */
    public final int getTextColor() {
        return 2131101295;
    }

    /** The items' background drawable. */
    public final int getBackground() {
        return 2131232256;
    }
}
