/*
 * Composable slot that draws the default bottom bar from a captured view state and close callback,
 * unless Compose is allowed to skip it.
 */
package it.subito.twofactorauthenticator.impl;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final class ContentBodyLambda implements Function2 {

    final TwoFactorAuthenticatorViewState state;

    final Function0<Unit> onClose;

    ContentBodyLambda(TwoFactorAuthenticatorViewState state, Function0<Unit> onClose) {
        this.state = state;
        this.onClose = onClose;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = ((Number) p2).intValue();
        // The skip rule is the same as elsewhere: with changed = 2 or 6, the low two bits are 2,
        // so a skipping composer goes to skipToGroupEnd.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(215588827, changed, -1, "it.subito.twofactorauthenticator.impl.TwoFactorAuthenticatorContent.<anonymous> (TwoFactorAuthenticatorContent.kt:102)");
            }

            // Both captured values are fixed at construction, so showing a newer state takes a new
            // instance of this lambda.
            TwoFactorAuthenticatorContentKt.bottomBarDefault(state, onClose, composer);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

}
