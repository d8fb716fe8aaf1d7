/*
 * Composable body for the title slot of the complaint top bar. It draws the captured title in the
 * theme's title colour and h6 style, cuts it with an ellipsis when it overflows, and tags it for
 * UI tests. Both colour and typography are read from composition locals, so the enclosing theme
 * decides them.
 */
package it.subito.complaint.impl.presentation;

import app.ui.theme.CactusColors;
import app.ui.theme.ThemeKt;

import androidx.compose.material.Typography;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextOverflow;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComplaintTopBarTitleLambda implements Function2<Composer, Integer, Unit> {
    final String $title;

    ComplaintTopBarTitleLambda(String str) {
        this.$title = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer num) {
        Composer composer2 = composer;
        int intValue = num.intValue();
        // With no changed inputs and a skipping composer, the title keeps its earlier output and
        // nothing below runs.
        if ((intValue & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1273643553, intValue, -1, "it.subito.complaint.impl.presentation.ComplaintTopBar.<anonymous> (ComplaintContent.kt:97)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(842327022, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-colors> (Theme.kt:260)");
            }
            CactusColors cactusColors = (CactusColors) composer2.consume(ThemeKt.getLocalColors());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            long textColor = cactusColors.getTitleColor();
            // UI tests locate the title node by this tag, so renaming it breaks those lookups.
            Modifier testTag = TestTagKt.testTag(Modifier.Companion, "infoScaffoldTopBarTestTag");
            // Text that does not fit is cut and ends with an ellipsis.
            int ellipsis = TextOverflow.Companion.getEllipsis_gIe3tQ8();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1606974791, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-typography> (Theme.kt:265)");
            }
            Typography typography = (Typography) composer2.consume(ThemeKt.getLocalTypography());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // Only the h6 style is taken from the typography. The colour is passed as its own
            // argument, and a colour given to Text this way takes precedence over any colour in
            // the style.
            TextStyle h6 = typography.getH6();
            TextKt.Text__4IGK_g(this.$title, testTag, textColor, 0L, null, null, null, 0L, null, null, 0L, ellipsis, false, 0, 0, null, h6, composer2, 48, 48, 63480);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
