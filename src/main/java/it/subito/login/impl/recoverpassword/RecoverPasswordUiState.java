/*
 * Two-valued effect type for the recover-password screen, IdleState and SentState, each a
 * stateless subclass reached through its shared INSTANCE.
 */
package it.subito.login.impl.recoverpassword;

import androidx.compose.runtime.internal.StabilityInferred;

import app.mvi.MviEffect;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public abstract class RecoverPasswordUiState
        implements MviEffect {

    /**
     * The int argument is ignored and exists only so the nested cases can call into the private
     * no-arg constructor.
     */
    public RecoverPasswordUiState(int i) {
        this();
    }

    private RecoverPasswordUiState() {
        super();
    }

    /**
     * Carries no data; the int passed to build INSTANCE has no effect.
     */
    @StabilityInferred(parameters = 1)
    public static final class IdleState extends RecoverPasswordUiState {

        @NotNull
        public static final RecoverPasswordUiState.IdleState INSTANCE = new RecoverPasswordUiState.IdleState(0);

        public IdleState(int i) {
            super(i);
        }
    }

    /**
     * Same shape as IdleState; neither overrides equals, so compare by identity against INSTANCE.
     */
    @StabilityInferred(parameters = 1)
    public static final class SentState extends RecoverPasswordUiState {

        @NotNull
        public static final RecoverPasswordUiState.SentState INSTANCE = new RecoverPasswordUiState.SentState(0);

        public SentState(int i) {
            super(i);
        }
    }
}
