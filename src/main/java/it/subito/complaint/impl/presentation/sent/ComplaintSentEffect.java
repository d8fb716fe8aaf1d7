/*
 * Defines a complaint-sent effect type on MVIState whose one nested effect, Close, carries no data
 * and is shared through a single static instance.
 */
package it.subito.complaint.impl.presentation.sent;

import androidx.compose.runtime.internal.StabilityInferred;

import it.subito.mviarchitecture.api.MVIState;

import org.jetbrains.annotations.NotNull;

public interface ComplaintSentEffect extends MVIState {

    @StabilityInferred(parameters = 1)
    final class Close implements ComplaintSentEffect {
        @NotNull
        public static final Close instance = new Close();

        @Override
        @NotNull
        public final String toString() {
            return "Close";
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Close)) {
                return false;
            }
            // Any Close object equals any other Close, not just the shared instance.
            return true;
        }

        @Override
        public final int hashCode() {
            // A fixed hash keeps hashCode consistent with equals, since every Close compares
            // equal.
            return -1575012753;
        }
    }
}
