/*
 * Composable body that renders BoxInfoPaymentMethods with a captured visible flag, or skips it
 * when Compose reports nothing changed.
 */
package boxinfo;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class BoxInfoLambda implements Function2 {
    final boolean visible;

    BoxInfoLambda(boolean visible) {
        this.visible = visible;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Skipping happens only when the low two bits of changed are exactly 2 and the composer is
        // skipping; for example changed 6 (6 & 3 = 2) may skip, while changed 0 or 1 always
        // renders.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-945848504, changed, -1, "it.subito.boxinfo.impl.composable.BoxInfo.<anonymous>.<anonymous> (BoxInfo.kt:83)");
            }
            // The call passes 0 as its flags and null as its modifier, and only the captured
            // visible value varies.
            BoxInfoPaymentMethods.paymentMethods(0, composer, null, this.visible);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
