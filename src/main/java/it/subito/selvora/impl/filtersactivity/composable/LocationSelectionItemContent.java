/*
 * Stateless singleton composable body wrapped by LocationSelectionItemComposables. When it runs,
 * it only applies the skip check and the trace brackets, and it emits no UI of its own.
 */
package it.subito.selvora.impl.filtersactivity.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* compiled from: LocationSelectionItem.kt */
final class LocationSelectionItemContent implements Function2 {

    public static final LocationSelectionItemContent INSTANCE = new LocationSelectionItemContent();

    public LocationSelectionItemContent() {
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // With the low two flag bits equal to 2 and a composer that can skip, the group is
        // skipped.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // Tracing calls do nothing unless a trace is already in progress.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1714891916, changed, -1, "it.subito.selvora.impl.filtersactivity.composable.ComposableSingletons$LocationSelectionItemKt.lambda-1.<anonymous> (LocationSelectionItem.kt:23)");
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
