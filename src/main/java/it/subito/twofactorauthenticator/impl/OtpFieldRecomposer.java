/*
 * Restarts the OTP field. When invoked with a Composer, it calls recomposeOtpField again with the
 * label, value, change callback, modifier and flags captured at construction.
 */
package it.subito.twofactorauthenticator.impl;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OtpFieldRecomposer implements Function2 {
    public final String label;
    public final String value;
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final int changed;

    /**
     * The constructor order (changed, modifier, label, value, onValueChange) differs from the
     * field order. Label and value are both Strings, so swapping them would still compile.
     */
    public OtpFieldRecomposer(int changed, Modifier modifier, String label, String value, Function1 onValueChange) {
        this.label = label;
        this.value = value;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        Modifier modifier = this.modifier;
        // The call passes the flags and composer first, and returns whatever recomposeOtpField
        // returns.
        return TwoFactorAuthenticatorContentKt.recomposeOtpField(changed, composer, modifier, label, value, onValueChange);
    }
}
