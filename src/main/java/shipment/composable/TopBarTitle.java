package shipment.composable;

import androidx.compose.material.Typography;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import theme.ThemeColors;
import theme.ThemeLocals;

/* compiled from: ShipmentAddressColumn.kt */
final class TopBarTitle implements Function2 {
    final int $titleResId;

    TopBarTitle(int titleResId) {
        this.$titleResId = titleResId;
    }

    /**
     * This draws the top bar title from a string resource, using the theme's top bar content color
     * and the h6 style.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Skips only when no inputs changed and the composer allows skipping. Otherwise the title
        // is emitted again.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // This key matches the one used to remember this lambda in ShipmentTopBarContent.
                ComposerKt.traceEventStart(111363759, changed, -1, "it.subito.transactions.impl.actions.shipment.composable.ShipmentAddressColumn.<anonymous>.<anonymous> (ShipmentAddressColumn.kt:79)");
            }
            // Each nested theme read opens its own trace section and closes it right after the
            // consume, so start and end calls stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(842327022, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-colors> (Theme.kt:260)");
            }
            ThemeColors colors = (ThemeColors) composer.consume(ThemeLocals.getLocalColors());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            long titleColor = colors.getTopBarContentColor();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1606974791, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-typography> (Theme.kt:265)");
            }
            Typography typography = (Typography) composer.consume(ThemeLocals.getLocalTypography());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            TextStyle h6 = typography.getH6();
            // The title string is looked up again on every recomposition, so it follows the
            // current locale and configuration.
            TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(this.$titleResId, composer, 0), null, titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, h6, composer, 0, 0, 65530);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
