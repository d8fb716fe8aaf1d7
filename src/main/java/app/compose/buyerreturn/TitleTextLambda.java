/*
 * Stateless composable that draws the buyer return top bar title: a string resource in the theme's
 * primary text color and h6 style, cut with an ellipsis when it overflows. Its one INSTANCE backs
 * titleLambda in BuyerReturnComposableSingletons, which ScaffoldTopAppBarLambda passes to
 * TopAppBar as the title.
 */
package app.compose.buyerreturn;

import androidx.compose.material.Typography;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextOverflow;

import app.ui.theme.CactusColors;
import app.ui.theme.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class TitleTextLambda implements Function2 {

    public static final TitleTextLambda INSTANCE = new TitleTextLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Skips drawing when the low two bits of changed equal 2 and the composer allows skipping.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-249678723, changed, -1, "it.subito.transactions.impl.actions.buyerreturn.composables.ComposableSingletons$BuyerItemReturnScreenKt.lambda-1.<anonymous> (BuyerItemReturnScreen.kt:159)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(842327022, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-colors> (Theme.kt:260)");
            }
            // Text color comes from the theme's color composition local, traced only while tracing
            // is active.
            CactusColors colors = (CactusColors) composer.consume(ThemeKt.getLocalColors());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            long textColor = colors.getTextPrimary();
            // Overflowing text is cut with an ellipsis instead of being clipped.
            int ellipsis = TextOverflow.Companion.getEllipsis_gIe3tQ8();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1606974791, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-typography> (Theme.kt:265)");
            }
            // The typography is read from a composition local, so the h6 style follows the
            // enclosing theme.
            Typography typography = (Typography) composer.consume(ThemeKt.getLocalTypography());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            TextStyle h6 = typography.getH6();
            // The default mask 63482 leaves bits 0, 2 and 11 clear, the positions of the text,
            // textColor and ellipsis arguments, so those are used; every other argument up to
            // position 15 takes its default, and style at position 16 is given as h6.
            TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(2132017657, composer, 0), null, textColor, 0L, null, null, null, 0L, null, null, 0L, ellipsis, false, 0, 0, null, h6, composer, 0, 48, 63482);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    public TitleTextLambda() {}
}
