/*
 * Draws a themed icon as a composable body with no captured state, shared through the single
 * INSTANCE. It loads a string resource for the content description and a painter resource, reads
 * the icon colour from the theme's LocalColors, and hands all three to the Material3 Icon call.
 */
package seller.kyc.compose;

import app.ui.theme.CactusColors;
import app.ui.theme.ThemeKt;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class IconContent implements Function2 {
    public static final IconContent INSTANCE = new IconContent();

    public IconContent() {
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int changed = ((Number) o1).intValue();
        // Runs the body unless the low two bits of changed are 2 and the composer is skipping.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1267417577, changed, -1, "it.subito.transactions.impl.actions.sellershowpurchase.steptwo.composable.ComposableSingletons$SellerKYCStepTwoScaffoldKt.lambda-2.<anonymous> (SellerKYCStepTwoScaffold.kt:84)");
            }
            String contentDescription = StringResources_androidKt.stringResource(2132017813, composer, 0);
            Painter painter = PainterResources_androidKt.painterResource(2131231758, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                // This inner trace pair covers only the colour read and must close before the
                // outer trace ends.
                ComposerKt.traceEventStart(842327022, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-colors> (Theme.kt:260)");
            }
            CactusColors colors = (CactusColors) composer.consume(ThemeKt.getLocalColors());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // Tints the icon with the colour read above from the theme.
            IconKt.Icon_ww6aTOc_3(painter, contentDescription, null, colors.getIconColor(), composer, 0, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
