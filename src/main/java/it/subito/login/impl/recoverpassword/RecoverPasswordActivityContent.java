/*
 * Root composable for the recover-password activity: it observes the model's view state and, once
 * a state exists, renders RecoverPasswordContent with callbacks wired to the model. The email
 * callback is a block action over a remembered singleton, and confirm, close and open-mail each
 * become an input action carrying the matching RecoverPasswordViewIntent.
 */
package it.subito.login.impl.recoverpassword;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.livedata.LiveDataAdapterKt;

import app.compose.actions.RememberActions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

final class RecoverPasswordActivityContent
        implements Function2 {
    final RecoverPasswordActivity activity;

    RecoverPasswordActivityContent(RecoverPasswordActivity recoverPasswordActivity) {
        super();
        this.activity = recoverPasswordActivity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Skip only when the low two flag bits equal 2 and the composer allows it; otherwise the
        // observed state is read and the screen drawn again.
        if ((changed & 3) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1580115641, changed, -1,
                    "it.subito.login.impl.recoverpassword.RecoverPasswordActivity.onCreate.<anonymous>.<anonymous> (RecoverPasswordActivity.kt:43)"
            );
        }
        // observeAsState subscribes this composition to the LiveData, so a new view state triggers
        // recomposition; the value is null until the source holds one.
        RecoverPasswordViewState recoverPasswordViewState = LiveDataAdapterKt.observeAsState(this.activity.getModel()
                .getViewStateSource(), composer, 0)
                .getValue();
        if (recoverPasswordViewState != null) {
            RecoverPasswordViewModel model = this.activity.getModel();
            composer.startReplaceGroup(1667887352);
            // On first composition the slot holds the Empty sentinel, so
            // EmailInsertedFactory.INSTANCE is stored; later passes read back that same object,
            // keeping the email callback stable.
            Object empty = composer.rememberedValue();
            if (empty == Composer.Companion.getEmpty()) {
                empty = EmailInsertedFactory.INSTANCE;
                composer.updateRememberedValue(empty);
            }
            Function1 emailInserted = (Function1) empty;
            composer.endReplaceGroup();
            // Arguments go in the order state, email change, confirm, close, open mail, modifier;
            // the final mask 32 sets bit 5, so the null modifier takes its default.
            RecoverPasswordContentKt.RecoverPasswordContent(recoverPasswordViewState, RememberActions.rememberBlockAction(this.activity, model,
                    emailInserted, composer, 0
            ), RememberActions.rememberInputAction(this.activity, this.activity.getModel(),
                    RecoverPasswordViewIntent.ConfirmClick.INSTANCE, composer, 384
            ), RememberActions.rememberInputAction(this.activity, this.activity.getModel(), RecoverPasswordViewIntent.CloseClick.INSTANCE, composer, 384), RememberActions.rememberInputAction(this.activity, this.activity.getModel(),
                    RecoverPasswordViewIntent.OpenMailClick.INSTANCE, composer, 384
            ), null, composer, 0, 32);
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
