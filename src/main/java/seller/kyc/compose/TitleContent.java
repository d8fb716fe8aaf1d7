/*
 * Draws the step-two top bar title as a shared, stateless composable body. It reads the text
 * colour from LocalColors and the H6 style from LocalTypography, each inside its own trace pair,
 * then renders a string resource as Material3 Text with that colour and style.
 */
package seller.kyc.compose;

import app.ui.theme.CactusColors;
import app.ui.theme.ThemeKt;

import androidx.compose.material.Typography;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class TitleContent implements Function2 {
    public static final TitleContent INSTANCE = new TitleContent();

    public TitleContent() {
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int changed = ((Number) o1).intValue();
        // Tests the skip case first, the inverse of the check used in IconContent: changed = 2
        // with a skipping composer jumps to the group end, changed = 3 draws.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(394054056, changed, -1, "it.subito.transactions.impl.actions.sellershowpurchase.steptwo.composable.ComposableSingletons$SellerKYCStepTwoScaffoldKt.lambda-1.<anonymous> (SellerKYCStepTwoScaffold.kt:92)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(842327022, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-colors> (Theme.kt:260)");
            }
            // consume reads the value provided by the nearest LocalColors provider in the
            // composition.
            CactusColors colors = (CactusColors) composer.consume(ThemeKt.getLocalColors());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            long textColor = colors.getTextColor();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1606974791, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-typography> (Theme.kt:265)");
            }
            // Typography here is the Material (not Material3) class, while the Text call comes
            // from Material3.
            Typography typography = (Typography) composer.consume(ThemeKt.getLocalTypography());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            TextStyle h6 = typography.getH6();
            // Only the text, colour and style are set; the remaining arguments are passed as 0,
            // null or false.
            TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(2132019519, composer, 0), null, textColor, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, h6, composer, 0, 0, 65530);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
