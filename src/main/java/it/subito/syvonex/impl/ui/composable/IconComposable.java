/*
 * Draws the toolbar help icon. It loads a drawable painter and a localized description string,
 * reads the icon tint from the theme's colors composition local, and passes all three to the
 * Material 3 Icon. Nothing is captured, so the single INSTANCE can serve every call.
 */
package it.subito.syvonex.impl.ui.composable;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import it.subito.syvonex.impl.R;

import app.ui.theme.CactusColors;
import app.ui.theme.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Stateless toolbar icon content, shared through SyvoNexComposableSingletons.lambda1.
 */
final class IconComposable implements Function2 {
    public static final IconComposable INSTANCE = new IconComposable();

    @Override
    public final Object invoke(Object obj, Object num) {
        long tint;
        Composer composer = (Composer) obj;
        int intValue = ((Number) num).intValue();
        // If the low two bits of the changed mask equal 2 and the composer allows skipping, the
        // previous output is kept and no painter, string or color is loaded.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace events are emitted only while a trace is recording. Each start is matched by
            // an end below, and the inner pair wraps the colors lookup.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1868206233, intValue, -1, "it.subito.syvonex.impl.ui.composable.ComposableSingletons$SyvoNexScreenKt.lambda-1.<anonymous> (SyvoNexScreen.kt:724)");
            }
            Painter painterResource = PainterResources_androidKt.painterResource(R.drawable.ic_knowledge_center_white, composer, 0);
            String string = StringResources_androidKt.stringResource(R.string.btn_toolbar_ask, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(842327022, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-colors> (Theme.kt:260)");
            }
            // Reading the composition local subscribes this content to it, so a new color set
            // provided by the theme recomposes the icon.
            CactusColors colors = (CactusColors) composer.consume(ThemeKt.getLocalColors());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            tint = colors.getIconTint();
            // The null modifier goes with the defaults mask 4, so Icon applies its own default
            // modifier instead.
            IconKt.Icon_ww6aTOc(painterResource, string, (Modifier) null, tint, composer, 0, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    IconComposable() {
    }
}
