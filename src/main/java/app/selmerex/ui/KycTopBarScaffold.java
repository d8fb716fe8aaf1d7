/*
 * Composable lambda that draws the step-one top app bar. It reads the current colors from the
 * theme's composition local and uses their background as the bar color. It then passes two
 * remembered lambdas: a title built from the captured state and an action bound to the back
 * callback. When the change flags show nothing changed and skipping is allowed, nothing is
 * redrawn.
 */
package app.selmerex.ui;

import androidx.compose.material.AppBarKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import it.subito.transactions.impl.actions.sellershowpurchase.stepone.SellerKYCStepOneViewState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.ui.theme.CactusColors;
import app.ui.theme.Theme;

final class KycTopBarScaffold implements Function2 {
    final Function0<Unit> $onBack;
    final SellerKYCStepOneViewState $state;

    KycTopBarScaffold(SellerKYCStepOneViewState state, Function0<Unit> onBack) {
        this.$state = state;
        this.$onBack = onBack;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1709846068, intValue, -1, "it.subito.transactions.impl.actions.sellershowpurchase.stepone.composable.SellerKYCStepOneScaffold.<anonymous> (SellerKYCStepOneScaffold.kt:107)");
            }
            // Reads the theme colors from the composition
            if (ComposerKt.isTraceInProgress()) {
                // This inner trace pair surrounds only the color lookup, nested inside the outer
                // one, and must stay balanced with the end call below it.
                ComposerKt.traceEventStart(842327022, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-colors> (Theme.kt:260)");
            }
            CactusColors colors = (CactusColors) composer.consume(Theme.getLocalColors());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            long m2 = colors.getBackground();
            // rememberComposableLambda keeps each lambda instance across recompositions, so the
            // bar is not handed new lambda objects every time this runs.
            AppBarKt.TopAppBar_xWeB9_s((Function2) ComposableLambdaKt.rememberComposableLambda(-1053036816, true, new ToolbarTitleLambda(this.$state), composer, 54), null, (Function2) ComposableLambdaKt.rememberComposableLambda(-1693006034, true, new ToolbarActionLambda(this.$onBack), composer, 54), null, m2, 0L, 0.0f, composer, 390, 106);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
