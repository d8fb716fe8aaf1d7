package shipment.composable;

import androidx.compose.material.AppBarKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import theme.ThemeColors;
import theme.ThemeLocals;

/* compiled from: ShipmentAddressColumn.kt */
final class ShipmentTopBarContent implements Function2 {
    final Function0<Unit> $onBackClick;
    final int $titleResId;

    ShipmentTopBarContent(int titleResId, Function0<Unit> onBackClick) {
        this.$titleResId = titleResId;
        this.$onBackClick = onBackClick;
    }

    /**
     * Builds the TopAppBar with a title slot and a navigation slot, using the theme's top bar
     * background color.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Standard Compose skip, taken when nothing changed and skipping is allowed.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(58665203, changed, -1, "it.subito.transactions.impl.actions.shipment.composable.ShipmentAddressColumn.<anonymous> (ShipmentAddressColumn.kt:67)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(842327022, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-colors> (Theme.kt:260)");
            }
            ThemeColors colors = (ThemeColors) composer.consume(ThemeLocals.getLocalColors());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            long backgroundColor = colors.getTopBarBackgroundColor();
            // Both slot lambdas are remembered under fixed keys, so recompositions reuse the same
            // lambda with an updated body. These keys must stay unique within this scope.
            AppBarKt.TopAppBar_xWeB9_s(ComposableLambdaKt.rememberComposableLambda(111363759, true, new TopBarTitle(this.$titleResId), composer, 54), null, ComposableLambdaKt.rememberComposableLambda(1825027437, true, new TopBarNavigationIcon(this.$onBackClick), composer, 54), null, backgroundColor, 0L, 0.0f, composer, 390, 106);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
