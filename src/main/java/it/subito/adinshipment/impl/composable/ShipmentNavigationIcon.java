/*
 * Composable navigation slot that draws an icon button firing the captured back callback, with the
 * shared icon lambda from ShipmentComposableSingletons as its content.
 */
package it.subito.adinshipment.impl.composable;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final class ShipmentNavigationIcon implements Function2 {
    final Function0<Unit> $onBackClick;

    ShipmentNavigationIcon(Function0<Unit> function0) {
        this.$onBackClick = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips when the low two bits of the flags are 2 and the composer allows it, leaving the
        // existing button in place.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-967244118, intValue, -1, "it.subito.adinshipment.impl.composable.ShipmentTopBar.<anonymous> (ShipmentComposableContent.kt:133)");
            }
            // The same lambda instance is passed each time, so the button content is identical
            // between recompositions.
            ComposableLambda iconLambda = ShipmentComposableSingletons.iconLambda;
            IconButtonKt.IconButton(this.$onBackClick, null, false, null, null, (Function2) iconLambda, composer, 196608, 30);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
