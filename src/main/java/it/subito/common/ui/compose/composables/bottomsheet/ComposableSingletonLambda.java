/*
 * Serves as composable content that draws nothing. When it runs, it only opens and closes a trace
 * section; otherwise it skips to the end of its group. One shared instance is exposed through
 * instance.
 */
package it.subito.common.ui.compose.composables.bottomsheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Empty composable content; only emits trace events.
final class ComposableSingletonLambda implements Function2 {
    public static final ComposableSingletonLambda instance = new ComposableSingletonLambda();

    public ComposableSingletonLambda() {
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Skips only when the low two flag bits equal 2 and the composer allows skipping. For
        // example, changed 2 skips, while 3 (lowest, force bit set) or 0 runs the body.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(214724059, changed, -1, "it.subito.common.ui.compose.composables.bottomsheet.ComposableSingletons$HybridCactusBottomSheetKt.lambda-1.<anonymous> (HybridCactusBottomSheet.kt:134)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
