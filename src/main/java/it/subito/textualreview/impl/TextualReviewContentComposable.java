/*
 * Content lambda for the review error state. Unless Compose may skip it, it calls
 * ReviewErrorContent with the retry callback, wrapped in trace start and end calls when tracing is
 * on.
 */
package it.subito.textualreview.impl;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final class TextualReviewContentComposable implements Function2 {
    final Function0<Unit> onRetry;

    TextualReviewContentComposable(Function0<Unit> function0) {
        this.onRetry = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = ((Number) obj2).intValue();
        // The lambda skips only when the low two flag bits equal 2 and the composer allows
        // skipping. Flags 2 or 6 can skip, while 3 or 0 always compose.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // The start and end trace calls sit under the same check, so they stay paired.
                ComposerKt.traceEventStart(40999559, i, -1, "it.subito.textualreview.impl.TextualReviewContent.<anonymous> (TextualReviewContent.kt:98)");
            }
            TextualReviewContentKt.ReviewErrorContent(this.onRetry, composer);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
