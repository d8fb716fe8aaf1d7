/*
 * Defines two argument-free choice screen intents, Dismiss and Retry, each exposed as one instance
 * created in a static initializer.
 */
package it.subito.adinshipment.impl.composable.choice;

import androidx.compose.runtime.internal.StabilityInferred;

import it.subito.mviarchitecture.api.MVIState;

import org.jetbrains.annotations.NotNull;

public interface ShipmentChoiceViewIntent extends MVIState {

    @StabilityInferred(parameters = 1)
    public static final class Dismiss implements ShipmentChoiceViewIntent {

        @NotNull
        public static final Dismiss instance;

        static {
            Dismiss dismiss = new Dismiss();
            instance = dismiss;
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class Retry implements ShipmentChoiceViewIntent {

        @NotNull
        public static final Retry instance;

        static {
            Retry retry = new Retry();
            instance = retry;
        }
    }
}
