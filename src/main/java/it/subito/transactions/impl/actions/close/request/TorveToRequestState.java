/*
 * Lists the effects of the request flow as three variants without data, Idle, Submitting and
 * Completed, each exposed as a shared instance.
 */
package it.subito.transactions.impl.actions.close.request;

import androidx.compose.runtime.internal.StabilityInferred;

import app.mvi.MviEffect;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public abstract class TorveToRequestState implements MviEffect {

    /**
     * The int is ignored, and subclasses reach the private constructor only through this one.
     */
    public TorveToRequestState(int i) {
        this();
    }

    private TorveToRequestState() {
    }

    @StabilityInferred(parameters = 1)
    public static final class Idle extends TorveToRequestState {

        /**
         * No variant overrides equals, so each compares by identity, and matching a variant by
         * equals works only against these shared instances.
         */
        @NotNull
        public static final Idle instance = new Idle(0);

        public Idle(int i) {
            super(i);
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class Submitting extends TorveToRequestState {

        @NotNull
        public static final Submitting instance = new Submitting(0);

        public Submitting(int i) {
            super(i);
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class Completed extends TorveToRequestState {

        @NotNull
        public static final Completed instance = new Completed(0);

        public Completed(int i) {
            super(i);
        }
    }
}
