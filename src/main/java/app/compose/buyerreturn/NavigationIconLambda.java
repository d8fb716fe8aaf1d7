/*
 * Composable navigation slot for the buyer return top bar: an IconButton that runs the stored
 * onClick and shows the shared icon lambda as its content.
 */
package app.compose.buyerreturn;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final class NavigationIconLambda implements Function2 {

    /**
     * Passed unchanged to IconButton, so each tap runs it directly.
     */
    final Function0<Unit> onClick;

    NavigationIconLambda(Function0<Unit> onClick) {
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1190599365, changed, -1, "it.subito.transactions.impl.actions.buyerreturn.composables.BuyerReturnScaffold.<anonymous>.<anonymous> (BuyerItemReturnScreen.kt:150)");
            }
            ComposableLambda iconContent = BuyerReturnComposableSingletons.iconLambda;
            // The last argument 30 is binary 11110, setting bits 1 to 4 of the default mask so the
            // four null or false arguments between onClick and the content take their defaults.
            IconButtonKt.IconButton(this.onClick, null, false, null, null, (Function2) iconContent, composer, 196608, 30);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
