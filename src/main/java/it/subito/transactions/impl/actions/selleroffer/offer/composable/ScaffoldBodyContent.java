/*
 * Renders the scaffold's top bar: invoke casts its arguments to a Composer and an int change mask,
 * then calls SellerOfferTopBar with the captured back callback. A skip test on the mask and
 * optional trace bracketing guard the call.
 */
package it.subito.transactions.impl.actions.selleroffer.offer.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/* compiled from: SellerOfferScaffold.kt */
final class ScaffoldBodyContent implements Function2 {
    final Function0<Unit> $onBack;

    ScaffoldBodyContent(Function0<Unit> onBack) {
        this.$onBack = onBack;
    }

    public final Object invoke(Object obj, Object p1) {
        Composer $composer = (Composer) obj;
        int $changed = ((Number) p1).intValue();
        // Skips only when the low two bits of $changed equal 2 and the composer reports it can
        // skip; any other mask, such as 0, runs the body.
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1093102251, $changed, -1, "it.subito.transactions.impl.actions.selleroffer.offer.composable.SellerOfferScaffold.<anonymous> (SellerOfferScaffold.kt:53)");
            }
            // The final 2 marks the second parameter as defaulted, which is why null stands in its
            // place rather than a Modifier.
            SellerOfferTopBarKt.SellerOfferTopBar(this.$onBack, null, $composer, 0, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
