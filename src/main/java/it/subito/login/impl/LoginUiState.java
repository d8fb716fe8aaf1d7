package it.subito.login.impl;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

/**
 * Every state carries one int value supplied by its creator. Only MessageState fixes its own value
 * and also holds a message.
 */
@StabilityInferred(parameters = 1)
public abstract class LoginUiState {
    private final int value;
    public LoginUiState(int i) {
        this.value = i;
    }

    public final int getValue() {
        return this.value;
    }

    public @StabilityInferred(parameters = 1) static final class ClosedState extends LoginUiState {
        public ClosedState(int i) {
            super(i);
        }
    }

    public static final @StabilityInferred(parameters = 1) class EmptyState extends LoginUiState {
        public EmptyState(int i) {
            super(i);
        }
    }

    public static final @StabilityInferred(parameters = 1) class FailureState extends LoginUiState {
        public FailureState(int i) {
            super(i);
        }
    }

    public static final @StabilityInferred(parameters = 1) class IdleState extends LoginUiState {

        public IdleState(int i) {
            super(i);
        }
    }

    public static final @StabilityInferred(parameters = 1) class LoadingState extends LoginUiState {
        public LoadingState(int i) {
            super(i);
        }
    }

    public static final @StabilityInferred(parameters = 1) class MessageState extends LoginUiState {

        private final String message;

        /**
         * The value is the same for every message. str is stored as given.
         */
        public MessageState(String str) {
            // resource id
            super(2132018556);
            this.message = str;
        }

        /**
         * Getter for param : message
         */
        public final String getMessage() {
            return message;
        }
    }

    public static final @StabilityInferred(parameters = 1) class SuccessState extends LoginUiState {
        public SuccessState(int i) {
            super(i);
        }
    }

    public static final @StabilityInferred(parameters = 1) class UnknownState extends LoginUiState {
        @NotNull
        public static final UnknownState NONE = new UnknownState(-1);
        public UnknownState(int i) {
            super(i);
        }
    }
}
