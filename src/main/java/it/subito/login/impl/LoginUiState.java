/*
 * Models login screen states as subclasses of one abstract type, each carrying an int value. Only
 * MessageState adds a field, a message string, and it fixes its own value instead of taking one.
 */
package it.subito.login.impl;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public abstract class LoginUiState {
    /**
     * Shared by all subclasses and fixed at construction; every subclass but MessageState takes it
     * from its caller.
     */
    private final int value;
    public LoginUiState(int value) {
        this.value = value;
    }

    /**
     * Returns the value given at construction; for MessageState it is the same number on every
     * instance.
     */
    public final int getValue() {
        return this.value;
    }

    /**
     * The subclasses other than MessageState add nothing, so they differ only by class and value;
     * code that tells states apart must check the type.
     */
    public @StabilityInferred(parameters = 1) static final class ClosedState extends LoginUiState {
        public ClosedState(int value) {
            super(value);
        }
    }

    public static final @StabilityInferred(parameters = 1) class EmptyState extends LoginUiState {
        public EmptyState(int value) {
            super(value);
        }
    }

    public static final @StabilityInferred(parameters = 1) class FailureState extends LoginUiState {
        public FailureState(int value) {
            super(value);
        }
    }

    public static final @StabilityInferred(parameters = 1) class IdleState extends LoginUiState {

        public IdleState(int value) {
            super(value);
        }
    }

    public static final @StabilityInferred(parameters = 1) class LoadingState extends LoginUiState {
        public LoadingState(int value) {
            super(value);
        }
    }

    public static final @StabilityInferred(parameters = 1) class MessageState extends LoginUiState {

        private final String message;

        /**
         * The value is the same for every message. The message is stored as given.
         */
        public MessageState(String message) {
            // resource id
            super(2132018556);
            this.message = message;
        }

        /**
         * Getter for param : message
         */
        public final String getMessage() {
            return message;
        }
    }

    public static final @StabilityInferred(parameters = 1) class SuccessState extends LoginUiState {
        public SuccessState(int value) {
            super(value);
        }
    }

    public static final @StabilityInferred(parameters = 1) class UnknownState extends LoginUiState {
        @NotNull
        public static final UnknownState NONE = new UnknownState(-1);
        public UnknownState(int value) {
            super(value);
        }
    }
}
