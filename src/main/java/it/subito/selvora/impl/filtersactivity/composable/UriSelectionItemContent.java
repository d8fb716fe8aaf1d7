/*
 * Stateless singleton composable body wrapped by UriSelectionItemComposables. Running it only
 * applies the skip check and brackets the pass with trace events, and it emits no UI itself.
 */
package it.subito.selvora.impl.filtersactivity.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* compiled from: UriSelectionItem.kt */
final class UriSelectionItemContent implements Function2 {

    public static final UriSelectionItemContent INSTANCE = new UriSelectionItemContent();

    public UriSelectionItemContent() {
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // The group is skipped when the low two flag bits equal 2 and the composer allows
        // skipping.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // Trace calls take effect only while a trace is in progress.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1955102711, changed, -1, "it.subito.selvora.impl.filtersactivity.composable.ComposableSingletons$UriSelectionItemKt.lambda-1.<anonymous> (UriSelectionItem.kt:23)");
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
