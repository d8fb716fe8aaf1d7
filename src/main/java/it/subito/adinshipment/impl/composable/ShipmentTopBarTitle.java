/*
 * Composable title slot that renders the captured title as single styled text: theme title colour,
 * h6 typography, ellipsis on overflow and a fixed test tag. Colour and typography are read from
 * composition locals while drawing, so they follow the enclosing theme.
 */
package it.subito.adinshipment.impl.composable;

import androidx.compose.material.Typography;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextOverflow;

import app.ui.theme.CactusColors;
import app.ui.theme.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ShipmentTopBarTitle implements Function2 {
    final String $title;

    ShipmentTopBarTitle(String str) {
        this.$title = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skipped when the low two bits of the flags are 2 and the composer allows it; otherwise
        // the text is drawn.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1393798616, intValue, -1, "it.subito.adinshipment.impl.composable.ShipmentTopBar.<anonymous> (ShipmentComposableContent.kt:142)");
            }
            if (ComposerKt.isTraceInProgress()) {
                // Each theme lookup gets its own nested trace span, opened and closed around its
                // consume call, inside the outer span opened above.
                ComposerKt.traceEventStart(842327022, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-colors> (Theme.kt:260)");
            }
            CactusColors colors = (CactusColors) composer.consume(ThemeKt.getLocalColors());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            long titleColor = colors.getTitleColor();
            // UI tests can find the title by this tag, so changing the string breaks any lookup
            // that relies on it.
            Modifier modifier = TestTagKt.testTag(Modifier.Companion, "infoScaffoldTopBarTestTag");
            // Ellipsis ends a title too long for the bar with a trailing ellipsis instead of
            // clipping it.
            int ellipsis = TextOverflow.Companion.getEllipsis_gIe3tQ8();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1606974791, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-typography> (Theme.kt:265)");
            }
            Typography typography = (Typography) composer.consume(ThemeKt.getLocalTypography());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            TextStyle h6 = typography.getH6();
            // Only the title, modifier, colour, overflow and style are set; every other parameter
            // stays at its zero or null value, and the flag masks are passed as given.
            TextKt.Text__4IGK_g(this.$title, modifier, titleColor, 0L, null, null, null, 0L, null, null, 0L, ellipsis, false, 0, 0, null, h6, composer, 48, 48, 63480);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
