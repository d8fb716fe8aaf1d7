/*
 * Restarts TwoFactorAuthenticatorContent. It captures the full argument list of one call, and when
 * invoked with a Composer it calls the same function again with those arguments. The screen can
 * therefore be composed again without its caller running. The second invoke argument is ignored,
 * and the result is always Unit.
 */
package it.subito.twofactorauthenticator.impl;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentRecomposer implements Function2 {
    public final Function0<Unit> onConfirmClose;
    public final Function0<Unit> onConfirmOtp;
    public final Function0<Unit> onDismissCloseDialog;
    public final Function0<Unit> onGoBack;
    public final Function1 onIntent;
    public final Function0<Unit> onOpenInfo;
    public final Function0<Unit> onResendOtp;
    public final TwoFactorAuthenticatorViewState state;
    public final Modifier modifier;
    /**
     * Changed flags of the captured call. Only invoke reads them, after adjusting them.
     */
    public final int changed;

    public ContentRecomposer(TwoFactorAuthenticatorViewState twoFactorAuthenticatorViewState, Function1 onIntent, Function0<Unit> onConfirmOtp, Function0<Unit> onResendOtp, Function0<Unit> onOpenInfo, Function0<Unit> onGoBack, Function0<Unit> onDismissCloseDialog, Function0<Unit> onConfirmClose, Modifier modifier, int changed) {
        this.state = twoFactorAuthenticatorViewState;
        this.onIntent = onIntent;
        this.onConfirmOtp = onConfirmOtp;
        this.onResendOtp = onResendOtp;
        this.onOpenInfo = onOpenInfo;
        this.onGoBack = onGoBack;
        this.onDismissCloseDialog = onDismissCloseDialog;
        this.onConfirmClose = onConfirmClose;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // The lowest bit is forced on before the flags go through updateChangedFlags. A captured
        // value of 4 becomes 5, while a captured 5 stays 5.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        TwoFactorAuthenticatorViewState twoFactorAuthenticatorViewState = this.state;
        Function1 onIntent = this.onIntent;
        Function0<Unit> onConfirmOtp = this.onConfirmOtp;
        Function0<Unit> onResendOtp = this.onResendOtp;
        Function0<Unit> onOpenInfo = this.onOpenInfo;
        Function0<Unit> onGoBack = this.onGoBack;
        Function0<Unit> onDismissCloseDialog = this.onDismissCloseDialog;
        Function0<Unit> onConfirmClose = this.onConfirmClose;
        // The arguments keep the original parameter order. Because several callbacks share the
        // type Function0, putting them in a different order would still compile. The final 0 is a
        // constant here, not a captured value.
        TwoFactorAuthenticatorContentKt.TwoFactorAuthenticatorContent(twoFactorAuthenticatorViewState, onIntent, onConfirmOtp, onResendOtp, onOpenInfo, onGoBack, onDismissCloseDialog, onConfirmClose, modifier, composer, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
