/*
 * Fills a composable slot with the top bar icon by passing the captured back callback to
 * TopBarIcon. The work is skipped when the change bits and the composer allow it.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.payout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/* compiled from: PayoutMethodsContent.kt */
final class PayoutMethodsContentLambda implements Function2 {
    final Function0<Unit> onBack;

    PayoutMethodsContentLambda(Function0<Unit> onBack) {
        this.onBack = onBack;
    }

    @Override 
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int intValue = ((Number) changedObject).intValue();
        // When the low two bits equal 2 (for example changed 6, since 6 & 3 is 2) and the composer
        // is skipping, the group is skipped instead of redrawn.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace events are emitted only while a trace is running, and each start has a
            // matching end below.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-623454014, intValue, -1, "it.subito.transactions.impl.actions.sellershowpurchase.payout.PayoutMethodsScreen.<anonymous>.<anonymous> (PayoutMethodsContent.kt:75)");
            }
            int i = 0;
            // Passes 0 as the flags and null as the modifier, along with the back callback.
            PayoutMethodsContent.TopBarIcon(i, composer, null, this.onBack);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
