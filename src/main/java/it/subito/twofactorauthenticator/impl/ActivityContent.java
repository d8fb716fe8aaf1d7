/*
 * The two untyped invoke arguments are the Composer and the changed flags. Until the model's
 * view-state LiveData has produced a state, this body composes nothing. After that it calls
 * TwoFactorAuthenticatorContent on every run it is not skipped.
 */
package it.subito.twofactorauthenticator.impl;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.livedata.LiveDataAdapterKt;

import app.compose.actions.RememberActions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Root composable content for TwoFactorAuthenticatorActivity. It forwards the model's state and a
 * set of intent callbacks to TwoFactorAuthenticatorContent().
 */
final class ActivityContent implements Function2 {
    /**
     * The model of this activity supplies the state and receives every intent. The activity is
     * also the first argument to each RememberActions call.
     */
    final TwoFactorAuthenticatorActivity activity;

    ActivityContent(TwoFactorAuthenticatorActivity twoFactorAuthenticatorActivity) {
        this.activity = twoFactorAuthenticatorActivity;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int i = ((Number) p2).intValue();
        // The body runs unless the low two bits of the flags equal 2 and the composer says it may
        // skip. For example, i = 6 gives 6 & 3 = 2, so a skipping composer jumps straight to the
        // group end.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            // The tracing calls come in pairs: traceEventStart runs here only while a trace is in
            // progress, and traceEventEnd runs below under the same check.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-137192231, i, -1, "it.subito.twofactorauthenticator.impl.TwoFactorAuthenticatorActivity.onCreate.<anonymous>.<anonymous> (TwoFactorAuthenticatorActivity.kt:54)");
            }
            final TwoFactorAuthenticatorActivity twoFactorAuthenticatorActivity = this.activity;
            // The State returned by observeAsState holds null while the LiveData has no value yet,
            // and the null check below then leaves the screen empty.
            TwoFactorAuthenticatorViewState twoFactorAuthenticatorViewState = LiveDataAdapterKt.observeAsState(twoFactorAuthenticatorActivity.getModel().getViewStateSource(), composer, 0).getValue();
            if (twoFactorAuthenticatorViewState != null) {
                final TwoFactorAuthenticatorViewModel2 model = twoFactorAuthenticatorActivity.getModel();
                // Inside this replace group, the first composition finds the Empty marker and
                // stores InsertOtpFunction.INSTANCE. Later recompositions read back that same
                // stored object instead of storing a new one.
                composer.startReplaceGroup(511019659);
                Object rememberedValue = composer.rememberedValue();
                if (rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = InsertOtpFunction.INSTANCE;
                    composer.updateRememberedValue(rememberedValue);
                }
                // rememberBlockAction wraps this remembered function. The resulting action fills
                // the Function1 onIntent slot of the content call, ahead of the six intent
                // actions.
                final Function1 clickHandler = (Function1) rememberedValue;
                composer.endReplaceGroup();
                // Each of ConfirmOTP, ResendOTP, OpenInfo, GoBack, DismissCloseDialog and
                // ConfirmClose gets its own action bound to the activity and model. Keep the order
                // matching TwoFactorAuthenticatorContent()'s parameters, since every one has the
                // same type. The null passes no Modifier.
                TwoFactorAuthenticatorContentKt.TwoFactorAuthenticatorContent(twoFactorAuthenticatorViewState, RememberActions.rememberBlockAction(twoFactorAuthenticatorActivity, model, clickHandler, composer, 384), RememberActions.rememberInputAction(twoFactorAuthenticatorActivity, twoFactorAuthenticatorActivity.getModel(), TwoFactorAuthenticatorViewIntent.ConfirmOTP.INSTANCE, composer, 384), RememberActions.rememberInputAction(twoFactorAuthenticatorActivity, twoFactorAuthenticatorActivity.getModel(), TwoFactorAuthenticatorViewIntent.ResendOTP.INSTANCE, composer, 384), RememberActions.rememberInputAction(twoFactorAuthenticatorActivity, twoFactorAuthenticatorActivity.getModel(), TwoFactorAuthenticatorViewIntent.OpenInfo.INSTANCE, composer, 384), RememberActions.rememberInputAction(twoFactorAuthenticatorActivity, twoFactorAuthenticatorActivity.getModel(), TwoFactorAuthenticatorViewIntent.GoBack.INSTANCE, composer, 384), RememberActions.rememberInputAction(twoFactorAuthenticatorActivity, twoFactorAuthenticatorActivity.getModel(), TwoFactorAuthenticatorViewIntent.DismissCloseDialog.INSTANCE, composer, 384), RememberActions.rememberInputAction(twoFactorAuthenticatorActivity, twoFactorAuthenticatorActivity.getModel(), TwoFactorAuthenticatorViewIntent.ConfirmClose.INSTANCE, composer, 384), null, composer, 0, 256);
            }
            // Both branches return Unit. The early return only pairs traceEventEnd with the start
            // above.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        // In the skipped case the composer jumps past this group, so what it composed last time
        // stays in place.
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
