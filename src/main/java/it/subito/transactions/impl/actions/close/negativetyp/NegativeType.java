/*
 * Defines a negative-type effect with one variant, Default, which carries no data and is exposed
 * as a shared instance.
 */
package it.subito.transactions.impl.actions.close.negativetyp;

import androidx.compose.runtime.internal.StabilityInferred;

import app.mvi.MviEffect;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public abstract class NegativeType implements MviEffect {

    public NegativeType(int i) {
        this();
    }

    private NegativeType() {
    }

    @StabilityInferred(parameters = 1)
    public static final class Default extends NegativeType {

        @NotNull
        public static final Default instance = new Default(0);

        public Default(int i) {
            super(i);
        }
    }
}
