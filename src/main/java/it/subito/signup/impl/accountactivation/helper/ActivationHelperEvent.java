/*
 * Defines the two activation helper events, Retry and Dismissed, each a single shared instance.
 * The private constructors block any other subtype. With no equals override, events compare by
 * identity, which holds because each class is built only once.
 */
package it.subito.signup.impl.accountactivation.helper;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public abstract class ActivationHelperEvent {
    private ActivationHelperEvent() {}

    @StabilityInferred(parameters = 1)
    public static final class Retry extends ActivationHelperEvent {

        public static final @NotNull Retry INSTANCE = new Retry();

        private Retry() {}
    }

    @StabilityInferred(parameters = 1)
    public static final class Dismissed extends ActivationHelperEvent {

        public static final @NotNull Dismissed INSTANCE = new Dismissed();

        private Dismissed() {}
    }
}
