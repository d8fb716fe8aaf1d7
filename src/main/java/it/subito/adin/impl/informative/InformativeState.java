/*
 * Defines the base type for informative screen MVI effects, with one shared InitialState instance
 * as the only subtype here.
 */
package it.subito.adin.impl.informative;

import androidx.compose.runtime.internal.StabilityInferred;

import app.mvi.MviEffect;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public abstract class InformativeState implements MviEffect {
    // The parameter is unused; it only marks the constructor subclasses call.
    public InformativeState(int i) {
        this();
    }

    private InformativeState() {}

    @StabilityInferred(parameters = 1)
    public static final class InitialState extends InformativeState {
        /**
         * InitialState holds no data, so this single instance serves every use; the 0 only selects
         * the base constructor.
         */
        @NotNull
        public static final InitialState initialState = new InitialState(0);

        public InitialState(int i) {
            super(i);
        }
    }
}
