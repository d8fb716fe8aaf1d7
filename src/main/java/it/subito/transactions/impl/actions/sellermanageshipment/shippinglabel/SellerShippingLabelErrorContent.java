/*
 * Adapts the shipping-label error screen into a Compose content lambda that the fragment can hand
 * over as its composable body. Each call wraps a ShippingLabelErrorScreen, built from the same
 * fragment, in CorporateTheme and follows Compose's skip and tracing protocol.
 */
package it.subito.transactions.impl.actions.sellermanageshipment.shippinglabel;

import app.ui.theme.ThemeKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class SellerShippingLabelErrorContent implements Function2 {
    final SellerShippingLabelFragment fragment;

    SellerShippingLabelErrorContent(SellerShippingLabelFragment sellerShippingLabelFragment) {
        this.fragment = sellerShippingLabelFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // The low two bits of the changed mask equal 2 when the caller reports no changed
        // parameters, so an already-skipping composer keeps its previous output.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(646489870, changed, -1, "it.subito.transactions.impl.actions.sellermanageshipment.shippinglabel.SellerShippingLabelFragment.handleShippingLabelError.<anonymous> (SellerShippingLabelFragment.kt:107)");
            }
            // rememberComposableLambda keeps one lambda instance for the inner screen across
            // recompositions under its key.
            ThemeKt.CorporateTheme(false, (Function2) ComposableLambdaKt.rememberComposableLambda(1968705756, true, new ShippingLabelErrorScreen(this.fragment), composer, 54), composer, 48, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
