/*
 * Draws the top bar's navigation button: a Material 3 IconButton that calls the captured back
 * callback on click, is tagged "topBarButton" for tests, and takes the shared topBarIcon lambda as
 * its content. invoke skips the body when the change mask and the composer allow it, and trace
 * events wrap the call while a trace is active.
 */
package it.subito.transactions.impl.actions.selleroffer.offer.composable;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/* compiled from: SellerOfferTopBar.kt */
final class TopBarButton implements Function2 {
    final Function0<Unit> $onBack;

    TopBarButton(Function0<Unit> function0) {
        this.$onBack = function0;
    }

    public final Object invoke(Object obj, Object p1) {
        Composer $composer = (Composer) obj;
        int $changed = ((Number) p1).intValue();
        // Runs unless the low two bits of $changed are 2 and the composer can skip, in which case
        // skipToGroupEnd reuses the last output.
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-573254006, $changed, -1, "it.subito.transactions.impl.actions.selleroffer.offer.composable.SellerOfferTopBar.<anonymous> (SellerOfferTopBar.kt:29)");
            }
            // topBarIcon is a static singleton cast to Function2 for the content slot, so every
            // button render reuses one content lambda rather than building a new one.
            IconButtonKt.IconButton(this.$onBack, TestTagKt.testTag(Modifier.Companion, "topBarButton"), false, null, null, (Function2) SellerOfferTopBarSingletons.topBarIcon, $composer, 196656, 28);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
