/*
 * Restarts the content buttons. When invoked with a Composer, it calls recomposeContentButtons
 * again with every argument captured at construction, including the original changed flags. It
 * ignores the second invoke argument.
 */
package it.subito.twofactorauthenticator.impl;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentButtonsRecomposer implements Function2 {
    public final Modifier modifier;
    public final Function0<Unit> onClose;
    public final Function0<Unit> onRetry;
    public final TwoFactorAuthenticatorViewState state;
    public final Function1 onIntent;
    /**
     * Flags from the captured call, replayed unchanged. Unlike ContentRecomposer, no bit is forced
     * on before forwarding.
     */
    public final int changed;

    public ContentButtonsRecomposer(TwoFactorAuthenticatorViewState twoFactorAuthenticatorViewState, Function1 onIntent, Function0<Unit> onRetry, Function0<Unit> onClose, Modifier modifier, int changed) {
        this.state = twoFactorAuthenticatorViewState;
        this.onIntent = onIntent;
        this.onRetry = onRetry;
        this.onClose = onClose;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        TwoFactorAuthenticatorViewState twoFactorAuthenticatorViewState = this.state;
        Modifier modifier = this.modifier;
        int changed = this.changed;
        Function1 onIntent = this.onIntent;
        // The argument order differs from the constructor: changed and composer come first, then
        // modifier, state, onRetry, onClose and onIntent. Whatever that call returns is returned
        // as is.
        return TwoFactorAuthenticatorContentKt.recomposeContentButtons(changed, composer, modifier, twoFactorAuthenticatorViewState, onRetry, onClose, onIntent);
    }
}
