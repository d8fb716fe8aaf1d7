/*
 * One-shot MVI effects, Close and NavigateBack, each exposed as a shared instance. Neither class
 * overrides equals, so two separately built instances compare unequal; only the shared instance
 * reliably matches itself.
 */
package it.subito.transactions.impl.actions.galrodex;

import app.mvi.MviEffect;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public abstract class GalroDexEffect implements MviEffect {
    private GalroDexEffect() {
    }

    public GalroDexEffect(int i) {
        this();
    }

    @StabilityInferred(parameters = 1)
    public static final class Close extends GalroDexEffect {

        @NotNull
        public static final Close instance = new Close(0);

        public Close(int i) {
            super(i);
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class NavigateBack extends GalroDexEffect {

        @NotNull
        public static final NavigateBack instance = new NavigateBack(0);

        public NavigateBack(int i) {
            super(i);
        }
    }
}
