/*
 * Root content of the reset password screen. It reads the activity's presenter and binds each user
 * action to it through RememberActions. It then passes the seven resulting callbacks, with the
 * current view state, to ResetPasswordContent. Two callbacks are Function1 text handlers built
 * from singletons kept in the composition's remember slots. The other five wrap fixed intent
 * instances. The whole body is skipped when Compose reports the slot can be skipped.
 */
package it.subito.login.impl.newpassword;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.compose.actions.RememberActions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

final class ResetPasswordScreenContent implements Function2 {
    final ResetPasswordActivity activity;
    final ResetPasswordViewState uiState;

    ResetPasswordScreenContent(ResetPasswordActivity resetPasswordActivity, ResetPasswordViewState resetPasswordViewState) {
        this.activity = resetPasswordActivity;
        this.uiState = resetPasswordViewState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // The body is skipped only when the low two bits of changed equal 2 and the composer
        // allows skipping. Otherwise all seven callbacks are rebuilt or recalled and the content
        // is drawn.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(358872479, changed, -1, "it.subito.login.impl.newpassword.ResetPasswordActivity.onCreate.<anonymous>.<anonymous> (ResetPasswordActivity.kt:41)");
            }
            ResetPasswordActivity resetPasswordActivity = this.activity;
            ResetPasswordPresenter model = resetPasswordActivity.getViewModel();
            // the intent builders are remembered so they survive recomposition
            composer.startReplaceGroup(-754060651);
            Object rememberedPasswordHandler = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            // On the first composition the slot holds the Empty marker, so the singleton is
            // stored. Later passes read back the same instance and skip the write.
            if (rememberedPasswordHandler == companion.getEmpty()) {
                rememberedPasswordHandler = PasswordInsertedFactory.INSTANCE;
                composer.updateRememberedValue(rememberedPasswordHandler);
            }
            Function1 passwordHandler = (Function1) rememberedPasswordHandler;
            // This must close the group opened above before any other composable call, so the
            // remembered slot stays aligned with its key.
            composer.endReplaceGroup();
            // The remembered handler must be a Function1; any other value throws
            // ClassCastException here.
            Function1 onPasswordChanged = RememberActions.rememberBlockAction(resetPasswordActivity, model, passwordHandler, composer, 384);
            Function0 onLoginClick = RememberActions.rememberInputAction(resetPasswordActivity, resetPasswordActivity.getViewModel(), ResetPasswordViewIntent.LoginClick.INSTANCE, composer, 384);
            Function0 onConfirmClick = RememberActions.rememberInputAction(resetPasswordActivity, resetPasswordActivity.getViewModel(), ResetPasswordViewIntent.ConfirmClick.INSTANCE, composer, 384);
            // CloseClick is passed after LoginClick in the final call, so it reaches the content's
            // close callback, not a bottom-bar action.
            Function0 onCloseClick = RememberActions.rememberInputAction(resetPasswordActivity, resetPasswordActivity.getViewModel(), ResetPasswordViewIntent.CloseClick.INSTANCE, composer, 384);
            ResetPasswordPresenter confirmModel = resetPasswordActivity.getViewModel();
            // A second replace group with its own key gives the confirm handler a separate slot,
            // so it cannot pick up the password handler stored above.
            composer.startReplaceGroup(-754052068);
            Object rememberedConfirmHandler = composer.rememberedValue();
            if (rememberedConfirmHandler == companion.getEmpty()) {
                rememberedConfirmHandler = ConfirmPasswordInsertedFactory.INSTANCE;
                composer.updateRememberedValue(rememberedConfirmHandler);
            }
            Function1 confirmPasswordHandler = (Function1) rememberedConfirmHandler;
            composer.endReplaceGroup();
            Function1 onConfirmPasswordChanged = RememberActions.rememberBlockAction(resetPasswordActivity, confirmModel, confirmPasswordHandler, composer, 384);
            // The two visibility toggles are built like the click callbacks but send their own
            // intents. The content tells them apart only by position.
            Function0 onTogglePasswordVisibility = RememberActions.rememberInputAction(resetPasswordActivity, resetPasswordActivity.getViewModel(), ResetPasswordViewIntent.TogglePasswordVisibility.INSTANCE, composer, 384);
            Function0 onToggleConfirmPasswordVisibility = RememberActions.rememberInputAction(resetPasswordActivity, resetPasswordActivity.getViewModel(), ResetPasswordViewIntent.ToggleConfirmPasswordVisibility.INSTANCE, composer, 384);
            // Arguments are positional and several share a type. Order alone ties each callback to
            // its role: password and confirm text handlers, the two visibility toggles, then
            // login, close and confirm clicks.
            ResetPasswordContentKt.ResetPasswordContent(this.uiState, onPasswordChanged, onConfirmPasswordChanged, onTogglePasswordVisibility, onToggleConfirmPasswordVisibility, onLoginClick, onCloseClick, onConfirmClick, null, composer, 0, 256);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
