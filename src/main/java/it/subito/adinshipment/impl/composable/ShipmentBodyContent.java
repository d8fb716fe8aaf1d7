/*
 * Composable content lambda that draws the shipment top bar with the current title and the close
 * callback, skipping itself when Compose allows.
 */
package it.subito.adinshipment.impl.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final class ShipmentBodyContent implements Function2 {
    final Function0<Unit> $onClose;
    final MutableState<String> $title;

    ShipmentBodyContent(MutableState mutableState, Function0 function0) {
        this.$onClose = function0;
        this.$title = mutableState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips only when the low two bits of the flags are binary 10 and the composer permits
        // skipping: flags 2 skip, flags 3 draw.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace start and end are paired around the body, so the trace stays balanced.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(344949683, intValue, -1, "it.subito.adinshipment.impl.composable.ShipmentComposableContent.<anonymous> (ShipmentComposableContent.kt:98)");
            }
            // Reading the state value during composition ties this content to the title, so a new
            // title redraws the bar.
            ShipmentComposableContent.ShipmentTopBarDefault(composer, this.$title.getValue(), this.$onClose);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
