/*
 * Supplies the composable body of the informative activity: each composition either skips or
 * renders the activity's Content, with trace events around it while tracing is active. The Object
 * overload adapts the generic two-argument call to the typed one.
 */
package it.subito.adin.impl.informative;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class InformativeActivityContent implements Function2 {
    final InformativeActivity activity;

    InformativeActivityContent(InformativeActivity activity) {
        this.activity = activity;
    }

    public final void invoke(Composer composer, int changed) {
        // When the low two bits of changed equal 2 and the composer allows skipping, the inputs
        // are unchanged, so the group is skipped instead of re-running Content.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1561412057, changed, -1, "it.subito.adin.impl.informative.InformativeActivity.onCreate.<anonymous>.<anonymous> (InformativeActivity.kt:42)");
        }
        this.activity.Content(composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }
}
