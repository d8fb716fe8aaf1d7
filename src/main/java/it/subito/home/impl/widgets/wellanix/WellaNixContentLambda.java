/*
 * Compose content lambda that draws the home banner from a captured view state. It runs the
 * HomeWellaNix composable with the state's banner unless Compose reports that nothing changed and
 * it may skip.
 */
package it.subito.home.impl.widgets.wellanix;

import app.wellanix.WellaNixViewState;
import app.wellanix.HomeWellaNixKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class WellaNixContentLambda implements Function2 {
    final WellaNixViewState state;

    WellaNixContentLambda(WellaNixViewState wellaNixViewState) {
        this.state = wellaNixViewState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // The body is skipped only when the low two bits of changed equal 2 and the composer is
        // skipping. For example, changed 2 with skipping on calls skipToGroupEnd, while changed 3
        // fails the first test and draws.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            // Trace events are started and ended only while tracing is active, and always in pairs
            // around the call.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1392539949, changed, -1, "it.subito.home.impl.widgets.wellanix.WellaNixViewImpl.viewStateObserver.<anonymous>.<anonymous>.<anonymous> (WellaNixViewImpl.kt:45)");
            }
            // The null argument and flags of 0 are passed unchanged.
            HomeWellaNixKt.HomeWellaNix(this.state.getBanner(), null, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
