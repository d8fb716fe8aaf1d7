/*
 * The Compose content lambda for the ad banner. It draws HomeAdvBottom with the banner read from
 * the view state captured at construction. The boxed invoke unwraps the Composer and the int
 * flags, then returns Unit.
 */
package it.subito.home.impl.widgets.advbottom;

import app.home.advbottom.AdvBottomViewState;
import app.home.advbottom.HomeAdvBottomKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class AdvBottomComposableLambda implements Function2 {
    final AdvBottomViewState viewStateSource;

    AdvBottomComposableLambda(AdvBottomViewState viewStateSource) {
        this.viewStateSource = viewStateSource;
    }

    public final void invoke(Composer composer, int changed) {
        // The body is skipped only when the low two bits of changed equal 2 and the composer
        // allows skipping. For example, changed = 2 with skipping skips the group, while changed =
        // 0 draws it.
        if ((((3 & changed) != 2) || !composer.getSkipping())) {
            // The trace start and end calls run only while tracing is active and always come in
            // pairs around the draw call.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(611442211, changed, -1, "it.subito.home.impl.widgets.advbottom.AdvBottomViewImpl.viewStateObserver.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AdvBottomViewImpl.kt:44)");
            }

            // The banner is read at draw time, so the current value from the view state is used.
            HomeAdvBottomKt.HomeAdvBottom(this.viewStateSource.getBanner(), null, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The boxed flags must be a Number, and their int value is used as the change mask.
        this.invoke((Composer)composer, ((Number)changed).intValue());
        return Unit.INSTANCE;
    }
}
