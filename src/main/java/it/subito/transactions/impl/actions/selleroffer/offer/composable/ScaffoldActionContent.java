/*
 * Renders the scaffold's bottom bar by calling SellerOfferBottomBar with the captured confirm
 * callback and enabled flag and no modifier. invoke receives the Composer and the change bitmask
 * as its two untyped arguments and casts them. Trace events bracket the call only while a trace is
 * in progress.
 */
package it.subito.transactions.impl.actions.selleroffer.offer.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/* compiled from: SellerOfferScaffold.kt */
final class ScaffoldActionContent implements Function2 {
    final boolean $enabled;
    final Function0<Unit> $onConfirm;

    ScaffoldActionContent(boolean z, Function0<Unit> function0) {
        this.$enabled = z;
        this.$onConfirm = function0;
    }

    public final Object invoke(Object obj, Object p1) {
        Composer $composer = (Composer) obj;
        int $changed = ((Number) p1).intValue();
        // The body runs unless the low two bits of $changed equal 2 and the composer allows
        // skipping; in that case skipToGroupEnd keeps the previous output. For example, $changed 2
        // with skipping on skips the body, while $changed 0 always renders it.
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(172968534, $changed, -1, "it.subito.transactions.impl.actions.selleroffer.offer.composable.SellerOfferScaffold.<anonymous> (SellerOfferScaffold.kt:74)");
            }
            SellerOfferBottomBarKt.SellerOfferBottomBar(null, this.$onConfirm, this.$enabled, $composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
