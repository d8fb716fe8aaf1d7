/*
 * Composable lambda that wraps the given content in the theme's ripple settings. When it runs, it
 * reads the theme colors from LocalColors, builds a RippleConfiguration from their ripple color
 * with a uniform 0.2 alpha, and provides that through LocalRippleConfiguration while composing the
 * wrapped content. When Compose reports nothing changed and allows skipping, the body is skipped.
 */
package app.ui.theme;

import androidx.compose.material.RippleConfiguration;
import androidx.compose.material.RippleKt;
import androidx.compose.material.ripple.RippleAlpha;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class RippleThemeWrapper implements Function2 {

    final Function2<Composer, Integer, Unit> content;

    RippleThemeWrapper(Function2<? super Composer, ? super Integer, Unit> function2) {
        this.content = (Function2<Composer, Integer, Unit>) function2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // (changed & 3) == 2 means no parameter changed; only then, with the composer skipping, is
        // the body skipped. Changed 2 with skipping on skips; changed 0 always runs.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            // Tracing calls run only while a trace is active; the three starts here are closed by
            // the three ends below, innermost first.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-475873804, intValue, -1, "it.subito.common.ui.compose.CactusTheme.<anonymous> (Theme.kt:223)");
            }

            ProvidableCompositionLocal<RippleConfiguration> localRippleConfiguration = RippleKt.getLocalRippleConfiguration();

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-436941114, 0, -1, "it.subito.common.ui.compose.<get-cactusRippleConfiguration> (Theme.kt:242)");
            }

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(842327022, 6, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-colors> (Theme.kt:260)");
            }

            // consume reads the current LocalColors value, so the ripple color follows whatever
            // colors an enclosing provider supplied.
            CactusColors colors = (CactusColors) composer.consume(ThemeKt.getLocalColors());

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }

            long color = colors.getRippleColor();
            float alpha = 0.2F;
            // All four ripple alpha states get the same 0.2 value.
            RippleAlpha rippleAlpha = new RippleAlpha(alpha, alpha, alpha, alpha);

            RippleConfiguration rippleConfiguration2 = new RippleConfiguration(color, rippleAlpha, null);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }

            // The wrapped content is composed inside this provider, so it sees the new ripple
            // configuration unless a nested provider overrides it.
            CompositionLocalKt.CompositionLocalProvider(localRippleConfiguration.provides(rippleConfiguration2), content, composer, ProvidedValue.$stable);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }

        } else composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
