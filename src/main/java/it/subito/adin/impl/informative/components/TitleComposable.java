/*
 * Renders the title text of the informative top bar, drawing the string given at construction with
 * the theme's text color and the h6 text style. Both come from composition locals, so a theme
 * change reaches the title on the next recomposition.
 */
package it.subito.adin.impl.informative.components;

import app.ui.theme.CactusColors;
import app.ui.theme.ThemeKt;

import androidx.compose.material.Typography;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class TitleComposable implements Function2 {
    final String documentId;

    TitleComposable(String documentId) {
        this.documentId = documentId;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // When the low two bits of i equal 2 and the composer allows skipping, the title is
        // unchanged and the group is skipped.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1751584999, i, -1, "it.subito.adin.impl.informative.components.InformativeScreen.<anonymous>.<anonymous> (InformativeScreen.kt:64)");
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(842327022, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-colors> (Theme.kt:260)");
        }
        // Colors and typography each get their own trace pair, so the two theme lookups appear as
        // separate sections inside this component's trace.
        CactusColors colors = (CactusColors) composer.consume(ThemeKt.getLocalColors());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        long textColor = colors.getTextColor();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1606974791, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-typography> (Theme.kt:265)");
        }
        Typography typography = (Typography) composer.consume(ThemeKt.getLocalTypography());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        TextStyle h6 = typography.getH6();
        TextKt.Text__4IGK_g(this.documentId, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, h6, composer, 0, 0, 65530);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
