/*
 * Composable slot that draws the default top bar with the stored back callback. It skips itself
 * when Compose reports the slot can be skipped.
 */
package it.subito.login.impl.newpassword;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final class ResetPasswordBackHandlerComposable implements Function2 {
    final Function0<Unit> $onBack;

    ResetPasswordBackHandlerComposable(Function0<Unit> function0) {
        this.$onBack = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // The body is skipped only when the low two bits of changed equal 2 and the composer
        // allows skipping. For example, changed = 2 while skipping jumps to the group end, while
        // changed = 0 or 3 draws the bar.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            // Each trace start runs only while tracing is active and is paired with the end call
            // below. Tracing cannot affect what is drawn.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1315342993, changed, -1, "it.subito.login.impl.newpassword.ResetPasswordContent.<anonymous> (ResetPasswordContent.kt:76)");
            }
            ResetPasswordContentKt.TopBarDefault(this.$onBack, composer);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
