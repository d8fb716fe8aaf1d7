/*
 * Declares the description block's actions as an MVIState type. Its CallPhoneNumber variant is a
 * stateless singleton.
 */
package it.subito.addetail.impl.ui.blocks.description;

import androidx.compose.runtime.internal.StabilityInferred;

import it.subito.mviarchitecture.api.MVIState;

import org.jetbrains.annotations.NotNull;

public interface DescriptionAction extends MVIState {

    @StabilityInferred(parameters = 1)
    public static final class CallPhoneNumber implements DescriptionAction {

        @NotNull
        public static final CallPhoneNumber INSTANCE = new CallPhoneNumber();

        /**
         * Any CallPhoneNumber equals any other, and hashCode returns a fixed constant. Even
         * separately created instances therefore compare and hash as equal.
         */
        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CallPhoneNumber)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 1715330673;
        }

        @Override
        @NotNull
        public final String toString() {
            return "CallPhoneNumber";
        }
    }
}
