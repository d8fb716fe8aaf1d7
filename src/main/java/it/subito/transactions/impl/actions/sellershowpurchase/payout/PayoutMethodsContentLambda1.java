/*
 * Holds a composable body that renders PayoutMethodsContent.TopBarTitle with a null first
 * argument, shared through the INSTANCE singleton.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.payout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* compiled from: PayoutMethodsContent.kt */
final class PayoutMethodsContentLambda1 implements Function2 {

    public static final PayoutMethodsContentLambda1 INSTANCE = new PayoutMethodsContentLambda1();

    public PayoutMethodsContentLambda1() {
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int intValue = ((Number) p2).intValue();
        // Skips the whole body when the low two bits of the change flags equal 2 and the composer
        // reports it may skip. For example, flags 2 or 6 give 2 and skip, while flags 0 or 3 do
        // not.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The trace start and the trace end are both guarded by isTraceInProgress, so they
            // stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1034203200, intValue, -1, "it.subito.transactions.impl.actions.sellershowpurchase.payout.ComposableSingletons$PayoutMethodsContentKt.lambda-1.<anonymous> (PayoutMethodsContent.kt:76)");
            }
            PayoutMethodsContent.TopBarTitle(null, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
