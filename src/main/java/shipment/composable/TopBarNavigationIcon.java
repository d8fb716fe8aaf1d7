package shipment.composable;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/* compiled from: ShipmentAddressColumn.kt */
final class TopBarNavigationIcon implements Function2 {
    final Function0<Unit> $onBackClick;

    TopBarNavigationIcon(Function0<Unit> onBackClick) {
        this.$onBackClick = onBackClick;
    }

    /**
     * Wraps the back action in an IconButton whose icon is the shared iconLambda.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Standard Compose skip, taken when nothing changed and skipping is allowed.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // This trace key matches the one used to remember this lambda in
                // ShipmentTopBarContent.
                ComposerKt.traceEventStart(1825027437, changed, -1, "it.subito.transactions.impl.actions.shipment.composable.ShipmentAddressColumn.<anonymous>.<anonymous> (ShipmentAddressColumn.kt:70)");
            }
            IconButtonKt.IconButton(this.$onBackClick, null, false, null, null, (Function2) ShipmentAddressColumnLambdas.iconLambda, composer, 196608, 30);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
