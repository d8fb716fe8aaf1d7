/*
 * Holds the contact method for one view state, with value semantics built on that single field.
 * The constructor accepts null, and hashCode and toString both cope with it.
 */
package app.zenvenor.bridge;

import app.contact.ContactMethod;
import app.mvi.ViewState2;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class ZenveNorViewState implements ViewState2 {
    private final ContactMethod ctaType;

    public ZenveNorViewState(ContactMethod ctaType) {
        this.ctaType = ctaType;
    }

    public final ContactMethod getCtaType() {
        return ctaType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ZenveNorViewState)) {
            return false;
        }
        ZenveNorViewState zenveNorViewState = (ZenveNorViewState) obj;
        // Compares ctaType with ==, so states are equal only when they hold the same ContactMethod
        // object, or when both hold null.
        return this.ctaType == zenveNorViewState.ctaType;
    }

    @Override
    public final int hashCode() {
        ContactMethod contactMethod = this.ctaType;
        // A null ctaType hashes to 0, so two states with null are equal and share hash 0, which
        // keeps hashCode consistent with equals.
        return contactMethod == null ? 0 : contactMethod.hashCode();
    }

    @Override
    @NotNull
    public final String toString() {
        return "ZenveNorViewState(ctaType=" + this.ctaType + ")";
    }
}
