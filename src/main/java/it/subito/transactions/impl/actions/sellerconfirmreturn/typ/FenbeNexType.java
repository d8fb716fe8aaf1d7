/*
 * Defines an effect type with a single variant, Default, which is shared as the singleton
 * INSTANCE.
 */
package it.subito.transactions.impl.actions.sellerconfirmreturn.typ;

import app.mvi.MviEffect;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public abstract class FenbeNexType implements MviEffect {

    @StabilityInferred(parameters = 1)
    public static final class Default extends FenbeNexType {

        @NotNull
        public static final Default INSTANCE = new Default(0);

        public Default(int i) {
            super(i);
        }
    }

    private FenbeNexType() {
    }

    /**
     * Ignores its int argument and runs the private constructor; Default passes 0.
     */
    public FenbeNexType(int i) {
        this();
    }
}
