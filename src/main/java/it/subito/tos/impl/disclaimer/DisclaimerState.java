/*
 * Closed set of disclaimer states. The private constructor, reached through the public int-taking
 * one, lets the nested variants extend this class. Each variant publishes one shared instance for
 * callers to reuse.
 */
package it.subito.tos.impl.disclaimer;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

/**
 * Disclaimer state, with None and NeverShown variants. Each variant exposes a shared instance to reuse.
 */
@StabilityInferred(parameters = 1)
public abstract class DisclaimerState {

    @StabilityInferred(parameters = 1)
    public static final class DisclaimerStateNone extends DisclaimerState {
        @NotNull
        public static final DisclaimerStateNone instance = new DisclaimerStateNone(0);

        public DisclaimerStateNone(int i) {
            super(i);
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class DisclaimerStateNeverShown extends DisclaimerState {
        @NotNull
        public static final DisclaimerStateNeverShown instance = new DisclaimerStateNeverShown(0);

        public DisclaimerStateNeverShown(int i) {
            super(i);
        }
    }

    private DisclaimerState() {
    }

    /**
     * The int argument is ignored; it only gives subclasses a public path to the private
     * constructor.
     */
    public DisclaimerState(int i) {
        this();
    }
}
