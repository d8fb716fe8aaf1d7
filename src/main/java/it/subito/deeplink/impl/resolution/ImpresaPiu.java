/*
 * A singleton value with no state. Any two ImpresaPiu objects compare equal, share one constant
 * hash and print as the class name.
 */
package it.subito.deeplink.impl.resolution;

import org.jetbrains.annotations.NotNull;

public final class ImpresaPiu {
    @NotNull
    public static final ImpresaPiu INSTANCE = new ImpresaPiu();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // With no fields to compare, any other ImpresaPiu counts as equal.
        if (!(other instanceof ImpresaPiu)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A fixed value keeps hashCode consistent with equals, which treats all instances as one.
        return -1159907680;
    }

    @Override
    @NotNull
    public final String toString() {
        return "ImpresaPiu";
    }
}
