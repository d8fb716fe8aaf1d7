/*
 * Renders the informative screen's top app bar. It reads the background color from the theme and
 * passes TopAppBar two remembered lambdas: the title, drawn by TitleComposable from the given
 * string, and the navigation icon, drawn by BackIconComposable, which calls onBackClick. Skipping
 * and tracing follow the same pattern as the other components.
 */
package it.subito.adin.impl.informative.components;

import app.ui.theme.CactusColors;
import app.ui.theme.ThemeKt;

import androidx.compose.material.AppBarKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final class TopBarComposable implements Function2 {
    final Function0<Unit> onBackClick;
    final String title;

    TopBarComposable(String title, Function0<Unit> onBackClick) {
        this.title = title;
        this.onBackClick = onBackClick;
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
            ComposerKt.traceEventStart(658567509, i, -1, "it.subito.adin.impl.informative.components.InformativeScreen.<anonymous> (InformativeScreen.kt:50)");
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(842327022, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-colors> (Theme.kt:260)");
        }
        CactusColors colors = (CactusColors) composer.consume(ThemeKt.getLocalColors());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        long backgroundColor = colors.getBackgroundColor();
        // The lambdas are remembered, so they stay the same objects across recompositions; the
        // back button goes into the third argument, the navigation icon slot, which places it at
        // the start of the bar.
        AppBarKt.TopAppBar_xWeB9_s((Function2) ComposableLambdaKt.rememberComposableLambda(-1751584999, true, new TitleComposable(this.title), composer, 54), null, (Function2) ComposableLambdaKt.rememberComposableLambda(-1505777125, true, new BackIconComposable(this.onBackClick), composer, 54), null, backgroundColor, 0L, 0.0F, composer, 390, 106);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
