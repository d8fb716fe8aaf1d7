/*
 * Renders the informative screen's bottom app bar. It builds padding from theme spacing, reads the
 * background color from the theme's colors and gives BottomAppBar a remembered content lambda
 * built around BottomAppBarContent, which receives the scrollToEnd callback. Like the other
 * components it skips when inputs are unchanged and emits trace events only while tracing is
 * active.
 */
package it.subito.adin.impl.informative.components;

import kotlin.jvm.functions.Function3;
import app.ui.theme.CactusColors;
import app.ui.theme.Dimensions;
import app.ui.theme.ThemeKt;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.AppBarKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final class BottomBarComposable implements Function2 {
    final Function0<Unit> scrollToEnd;

    BottomBarComposable(Function0<Unit> scrollToEnd) {
        this.scrollToEnd = scrollToEnd;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-92981644, i, -1, "it.subito.adin.impl.informative.components.InformativeScreen.<anonymous> (InformativeScreen.kt:74)");
        }
        float startPadding = Dimensions.getSpacingMd(composer);
        float endPadding = Dimensions.getSpacingMd(composer);
        // Start and end use medium spacing, top is 0 dp and bottom uses extra large spacing; with
        // medium 16 dp and extra large 32 dp, for example, content sits 16 dp from each side and
        // 32 dp above the bottom edge.
        PaddingValues values = PaddingKt.PaddingValues_a9UjIt4(startPadding, Dp.constructor_impl(0), endPadding, Dimensions.getSpacingXl(composer));
        if (ComposerKt.isTraceInProgress()) {
            // The nested trace pair marks the theme colors lookup as its own section inside this
            // component's trace.
            ComposerKt.traceEventStart(842327022, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-colors> (Theme.kt:260)");
        }
        CactusColors colors = (CactusColors) composer.consume(ThemeKt.getLocalColors());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // rememberComposableLambda keeps the content lambda stable across recompositions, so
        // BottomAppBar is not handed a new lambda each time.
        AppBarKt.BottomAppBar_1oL4kX8(null, colors.getBackgroundColor(), 0L, 0.0F, values, null, (Function3) ComposableLambdaKt.rememberComposableLambda(837383036, true, new BottomAppBarContent(this.scrollToEnd), composer, 54), composer, 1572864, 45);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
