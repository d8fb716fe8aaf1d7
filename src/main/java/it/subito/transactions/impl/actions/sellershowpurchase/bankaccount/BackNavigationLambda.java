/*
 * Composable body that draws the form's simple top bar with a back callback. Compose calls invoke
 * with the current Composer and a changed-flags int, and the body is skipped when nothing changed.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.bankaccount;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final class BackNavigationLambda implements Function2 {
    /**
     * Back callback, passed unchanged to TopBarSimple on every composition that is not skipped.
     */
    final Function0<Unit> onBack;

    BackNavigationLambda(Function0<Unit> function0) {
        this.onBack = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Low two bits equal to 2 mean no input changed. If the composer also allows skipping, the
        // whole group is jumped over and TopBarSimple is not called.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2006550532, intValue, -1, "it.subito.transactions.impl.actions.sellershowpurchase.bankaccount.BankAccountFormScreen.<anonymous>.<anonymous> (BankAccountFormScreen.kt:94)");
            }
            BankAccountFormScreenKt.TopBarSimple(this.onBack, composer);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
