/*
 * Composable content for the recover-password bottom bar: it draws BottomBarDefault from the
 * captured state with the confirm and close callbacks.
 */
package it.subito.login.impl.recoverpassword;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final class RecoverPasswordContentLambda
        implements Function2 {
    final RecoverPasswordViewState state;
    final Function0<Unit> onConfirmClick;
    final Function0<Unit> onCloseClick;

    RecoverPasswordContentLambda(RecoverPasswordViewState state, Function0<Unit> onConfirmClick, Function0<Unit> onCloseClick) {
        super();
        this.state = state;
        this.onConfirmClick = onConfirmClick;
        this.onCloseClick = onCloseClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Flags whose low two bits are 2, e.g. 6, let a skipping composer jump to the group end
        // and keep the last bar; 7 has bit 0 set and runs the body.
        if ((changed & 3) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        // The trace key here differs from those of the toolbar lambdas, so each slot shows up on
        // its own in a trace.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1082577220, changed, -1,
                    "it.subito.login.impl.recoverpassword.RecoverPasswordContent.<anonymous> (RecoverPasswordContent.kt:63)"
            );
        }
        RecoverPasswordContentKt.BottomBarDefault(this.state, this.onConfirmClick, this.onCloseClick, composer);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
