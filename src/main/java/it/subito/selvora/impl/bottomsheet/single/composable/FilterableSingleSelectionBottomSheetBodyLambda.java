/*
 * Composable body for the bottom sheet footer: it shows FilterSelectionBottomSheetFooter with a
 * label from string resources, the stored enabled flag and the stored click callback.
 */
package it.subito.selvora.impl.bottomsheet.single.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import app.compose2.FilterSelectionBottomSheetFooter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final class FilterableSingleSelectionBottomSheetBodyLambda implements Function2 {
    final boolean enabled;
    final Function0<Unit> onClick;

    FilterableSingleSelectionBottomSheetBodyLambda(boolean z, Function0<Unit> function0) {
        this.enabled = z;
        this.onClick = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Low two bits equal to 2 mean no input changed; when the composer also allows skipping,
        // the whole body is skipped.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace events are emitted only while tracing runs, and each start is paired with the
            // end below.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1853078384, intValue,
                        -1, "it.subito.selvora.impl.bottomsheet.single.composable.FilterableSingleSelectionBottomSheetContent.<anonymous> (FilterableSingleSelectionBottomSheetContent.kt:32)");
            }
            // onClick is passed unchanged, so a footer click calls the caller's callback directly.
            FilterSelectionBottomSheetFooter.Footer(StringResources_androidKt.stringResource(2132017519, composer, 0), this.enabled, false, this.onClick, null, composer, 384, 16);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
