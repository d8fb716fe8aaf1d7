/*
 * Stateless singleton reached through INSTANCE, where every GenericAudienceExtension compares
 * equal, hashCode is constant and toString gives "Generic".
 */
package it.subito.adv.impl.tracking.audienceextension;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class GenericAudienceExtension {

    @NotNull
    public static final GenericAudienceExtension INSTANCE = new GenericAudienceExtension();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The class check alone decides equality, since there are no fields to compare.
        if (!(obj instanceof GenericAudienceExtension)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1876275732;
    }

    @Override
    @NotNull
    public final String toString() {
        return "Generic";
    }
}
