/*
 * Effect type for the expired-password flow with a single value, PasswordExpiredStateValue,
 * reached through its shared INSTANCE.
 */
package it.subito.login.impl.passwordexpired;

import app.mvi.MviEffect;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public abstract class PasswordExpiredState
        implements MviEffect {

    /**
     * The int argument is ignored; it is the public path to the private no-arg constructor, used
     * by the nested value class.
     */
    public PasswordExpiredState(int i) {
        this();
    }

    private PasswordExpiredState() {
        super();
    }

    @StabilityInferred(parameters = 1)
    public static final class PasswordExpiredStateValue extends PasswordExpiredState {

        @NotNull
        public static final PasswordExpiredState.PasswordExpiredStateValue INSTANCE = new PasswordExpiredState.PasswordExpiredStateValue(0);

        public PasswordExpiredStateValue(int i) {
            super(i);
        }
    }
}
