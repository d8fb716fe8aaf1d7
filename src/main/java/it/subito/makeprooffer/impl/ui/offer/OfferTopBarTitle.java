/*
 * Renders the offer screen's top bar title. It reads the title color and the typography from the
 * theme composition locals, tags the text for tests, and draws a string resource in the H6 style
 * with ellipsis overflow. Each theme read is wrapped in its own trace start and end, nested inside
 * the trace of the title itself.
 */
package it.subito.makeprooffer.impl.ui.offer;

import androidx.compose.material.Typography;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextOverflow;

import app.ui.theme.CactusColors;
import app.ui.theme.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class OfferTopBarTitle implements Function2 {
    public static final OfferTopBarTitle instance = new OfferTopBarTitle();

    public OfferTopBarTitle() {}

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skipping needs both the low-bit pattern 2 and a composer that allows skipping; for
        // instance intValue 2 with skipping on draws nothing new.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-377262795, intValue, -1, "it.subito.makeprooffer.impl.ui.offer.ComposableSingletons$OfferScreenKt.lambda-1.<anonymous> (OfferScreen.kt:194)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(842327022, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-colors> (Theme.kt:260)");
            }
            CactusColors colors = (CactusColors) composer.consume(ThemeKt.getLocalColors());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            long titleColor = colors.getTitleColor();
            // The test tag lets UI tests find the title node by the string
            // infoScaffoldTopBarTestTag.
            Modifier testTag = TestTagKt.testTag(Modifier.Companion_2, "infoScaffoldTopBarTestTag");
            // Text that does not fit is cut off with an ellipsis.
            int ellipsis_gIe3tQ8 = TextOverflow.Companion.getEllipsis_gIe3tQ8();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1606974791, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-typography> (Theme.kt:265)");
            }
            Typography typography = (Typography) composer.consume(ThemeKt.getLocalTypography());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            TextStyle h6 = typography.getH6();
            // Apart from the string, the test tag, the color, the overflow and the H6 style, the
            // arguments are zero, null or false values passed to Text along with the trailing
            // masks.
            TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(2132018667, composer, 0), testTag, titleColor, 0L, null, null, null, 0L, null, null, 0L, ellipsis_gIe3tQ8, false, 0, 0, null, h6, composer, 48, 48, 63480);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
