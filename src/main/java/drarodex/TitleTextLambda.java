/*
 * Composable body that renders one line of text from a string resource. The text uses the theme's
 * primary text color and h6 style, and is cut with an ellipsis on overflow. Both theme values come
 * from composition locals read through the composer, and each read is wrapped in its own nested
 * trace. One shared INSTANCE serves every use.
 */
package drarodex;

import androidx.compose.material.Typography;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextOverflow;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui.theme.CactusColors;
import app.ui.theme.ThemeKt;

final class TitleTextLambda implements Function2 {
    public static final TitleTextLambda INSTANCE = new TitleTextLambda();

    public TitleTextLambda() {
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The body is skipped only when changed & 3 equals 2 and the composer is skipping, which
        // leaves the previous text in place.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1541365608, changed, -1, "it.subito.transactions.impl.actions.buyermanagepayment.composable.ComposableSingletons$DraroDexScaffoldKt.lambda-1.<anonymous> (DraroDexScaffold.kt:118)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(842327022, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-colors> (Theme.kt:260)");
            }
            // Colors are read before typography. Each nested trace ends before the next one
            // begins, so the outer trace opened above stays balanced.
            CactusColors colors = (CactusColors) composer.consume(ThemeKt.getLocalCactusColors());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            long textColor = colors.getTextPrimary();
            // With ellipsis overflow, text that does not fit ends in an ellipsis instead of being
            // clipped.
            int ellipsis = TextOverflow.Companion.getEllipsis_gIe3tQ8();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1606974791, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-typography> (Theme.kt:265)");
            }
            Typography typography = (Typography) composer.consume(ThemeKt.getLocalCactusTypography());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            TextStyle h6 = typography.getH6();
            // Only the text, color, overflow and style are set here; the other arguments hold
            // zero, false or null.
            TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(2132018484, composer, 0), null, textColor, 0L, null, null, null, 0L, null, null, 0L, ellipsis, false, 0, 0, null, h6, composer, 0, 48, 63482);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
