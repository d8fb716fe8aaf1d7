/*
 * Renders the navigation slot of the top bar: an IconButton that calls the captured onNavigate on
 * click and draws the shared icon lambda from ComposableSingletons as its content.
 */
package seller.kyc.compose;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final class NavigationIcon implements Function2 {
    final Function0<Unit> onNavigate;

    NavigationIcon(Function0<Unit> function0) {
        this.onNavigate = function0;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int changed = ((Number) o1).intValue();
        // Skips only for changed & 3 == 2 while the composer is skipping; changed = 6 also gives 2
        // and may skip.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1065886950, changed, -1, "it.subito.transactions.impl.actions.sellershowpurchase.steptwo.composable.SellerKYCStepTwoScaffold.<anonymous>.<anonymous> (SellerKYCStepTwoScaffold.kt:83)");
            }
            ComposableLambda iconLambda = ComposableSingletons.iconLambda;
            // Reusing the static iconLambda avoids building a new content lambda on each
            // recomposition.
            IconButtonKt.IconButton(this.onNavigate, null, false, null, null, (Function2) iconLambda, composer, 0x30000, 30);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
