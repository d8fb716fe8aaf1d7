/*
 * Content lambda for a ComposeBlock. Each invocation either renders the block's content or skips
 * the group, and rendering is wrapped in trace events when tracing is on.
 */
package it.subito.addetail.impl.ui.support;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposeBlockContent implements Function2 {
    final ComposeBlock block;

    ComposeBlockContent(ComposeBlock block) {
        this.block = block;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        // Only the low two bits are tested below. With changed=2, 2&3=2, so the body is skipped if
        // the composer allows it; with changed=0, 1 or 3, it always renders.
        int changed = ((Number) rawChanged).intValue();
        // Skip only when nothing changed and the composer allows skipping.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-943346290, changed, -1, "it.subito.addetail.impl.ui.support.ComposeBlock.onAttachedToWindow.<anonymous>.<anonymous> (ComposeBlock.kt:30)");
            }
            this.block.renderContent(composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
