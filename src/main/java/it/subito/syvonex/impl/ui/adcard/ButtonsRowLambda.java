/*
 * Captures a buttons row's modifier, two optional button configs and its change and default bits.
 * Invoke forwards them with the Composer to ButtonsRowKt.buttonsRowWithFlags and returns that
 * call's result.
 */
package it.subito.syvonex.impl.ui.adcard;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class ButtonsRowLambda implements Function2 {
    public final Modifier modifier;
    public final ButtonConfig primaryButton;
    public final ButtonConfig secondaryButton;
    public final int changedFlags;
    public final int defaultFlags;

    public ButtonsRowLambda(Modifier modifier, ButtonConfig primaryButton, ButtonConfig secondaryButton, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Number) second).intValue();
        // Unlike the card lambdas, both flag values go through exactly as captured, with no bit
        // set and no updateChangedFlags.
        return ButtonsRowKt.buttonsRowWithFlags(changedFlags, defaultFlags, composer, modifier, primaryButton, secondaryButton);
    }
}
