/*
 * Abstract root of the change password MVI effects. Its one nested subclass, NoEffect, exposes a
 * single shared instance that is built when the class loads.
 */
package it.subito.settings.changepassword.impl;

import androidx.compose.runtime.internal.StabilityInferred;

import app.mvi.MviEffect;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public abstract class ChangePasswordEffect implements MviEffect {
    // The int parameter only marks the synthetic constructor.
    public ChangePasswordEffect(int i) {
        this();
    }

    private ChangePasswordEffect() {
        super();
    }

    @StabilityInferred(parameters = 1)
    public static final class NoEffect extends ChangePasswordEffect {
        /**
         * Assigned once in the static block, so every reader sees the same object.
         */
        @NotNull
        public static final ChangePasswordEffect.NoEffect instance;

        static {
            // Passes 0 only to reach the int constructor; the number is never read.
            ChangePasswordEffect.NoEffect noEffect = new ChangePasswordEffect.NoEffect(0);
            instance = noEffect;
        }

        public NoEffect(int i) {
            super(i);
        }
    }
}
