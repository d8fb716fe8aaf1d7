/*
 * Compose content lambda that wraps the box info in AnimatedVisibility, driven by the captured
 * state's getVisible. The visible content is AnimatedBoxInfoContent, built from the same view and
 * state, so showing and hiding animate around one content block.
 */
package it.subito.boxinfo.impl;

import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

final class BoxInfoVisibilityContent implements Function2 {
    final BoxInfoViewState viewModel;
    final BoxInfoViewImpl view;

    BoxInfoVisibilityContent(BoxInfoViewImpl view, BoxInfoViewState viewModel) {
        this.viewModel = viewModel;
        this.view = view;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        BoxInfoViewState viewModel;
        Composer composer2 = (Composer) composer;
        int intValue = ((Number) changed).intValue();
        // When the low two bits of changed equal 2 (not forced, nothing reported changed) and the
        // composer allows skipping, the whole group is skipped. The previous output is then kept
        // without reading viewModel again.
        if ((intValue & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            // Trace start and end calls run only while a composition trace is active, and they
            // must stay paired around the body.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1666291805, intValue, -1, "it.subito.boxinfo.impl.BoxInfoViewImpl.viewStateObserver.<anonymous>.<anonymous>.<anonymous> (BoxInfoViewImpl.kt:32)");
            }
            viewModel = this.viewModel;
            // rememberComposableLambda keeps one lambda instance for this key across
            // recompositions, so AnimatedVisibility is not handed a new content object each pass.
            AnimatedVisibilityKt.AnimatedVisibility(viewModel.getVisible(), null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(1801319221, true, new AnimatedBoxInfoContent(this.view, viewModel), composer2, 54), composer2, 196608, 30);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
