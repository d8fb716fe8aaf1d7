/*
 * Composable slot that draws the default top bar with the captured close callback, unless Compose
 * is allowed to skip it.
 */
package it.subito.twofactorauthenticator.impl;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final class ScreenLambda implements Function2 {

    final Function0<Unit> onClose;

    ScreenLambda(Function0<Unit> onClose) {
        this.onClose = onClose;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = ((Number) p2).intValue();
        // The skip rule is the same: a value such as 2 or 6 has low bits 2, so a skipping composer
        // jumps to skipToGroupEnd.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1216644698, changed, -1, "it.subito.twofactorauthenticator.impl.TwoFactorAuthenticatorContent.<anonymous> (TwoFactorAuthenticatorContent.kt:76)");
            }

            // onClose is fixed at construction and goes straight to topBarDefault. This lambda
            // adds no logic of its own.
            TwoFactorAuthenticatorContentKt.topBarDefault(onClose, composer);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

}
