/*
 * Models effects for the confirm-identity error screen; Close is the only subtype shown, and it
 * carries no data.
 */
package it.subito.transactions.impl.actions.close.confirmidentityerror;

import androidx.compose.runtime.internal.StabilityInferred;

import app.mvi.MviEffect;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public abstract class ConfirmIdentityErrorAction implements MviEffect {

    /**
     * The int is ignored; this public constructor only delegates to the private one.
     */
    public ConfirmIdentityErrorAction(int i) {
        this();
    }

    private ConfirmIdentityErrorAction() {
    }

    @StabilityInferred(parameters = 1)
    public static final class Close extends ConfirmIdentityErrorAction {

        @NotNull
        public static final Close instance = new Close(0);

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Close)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A fixed hash, so all Close objects hash alike.
            return 463202237;
        }

        @Override
        @NotNull
        public final String toString() {
            return "Close";
        }

        public Close(int i) {
            super(i);
        }
    }
}
