/*
 * MVI effect type for the disclaimer screen, with one variant, ToSDisclaimerEffectNone, exposed as
 * a shared instance. The public int-taking constructor ignores its argument and only lets nested
 * variants reach the private one.
 */
package it.subito.tos.impl.disclaimer;

import androidx.compose.runtime.internal.StabilityInferred;

import app.mvi.MviEffect;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public abstract class ToSDisclaimerEffect implements MviEffect {

    @StabilityInferred(parameters = 1)
    public static final class ToSDisclaimerEffectNone extends ToSDisclaimerEffect {
        @NotNull
        public static final ToSDisclaimerEffectNone instance = new ToSDisclaimerEffectNone(0);

        public ToSDisclaimerEffectNone(int i) {
            super(i);
        }
    }

    private ToSDisclaimerEffect() {
    }

    public ToSDisclaimerEffect(int i) {
        this();
    }
}
