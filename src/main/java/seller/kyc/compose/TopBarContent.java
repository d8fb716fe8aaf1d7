/*
 * Builds the top app bar from the theme's top-bar colour, the shared title lambda and a navigation
 * icon wired to the captured onNavigate. The navigation icon lambda is remembered in the
 * composition under the same key that NavigationIcon uses for tracing.
 */
package seller.kyc.compose;

import app.ui.theme.CactusColors;
import app.ui.theme.ThemeKt;

import androidx.compose.material.AppBarKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final class TopBarContent implements Function2 {
    final Function0<Unit> onNavigate;

    TopBarContent(Function0<Unit> function0) {
        this.onNavigate = function0;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int changed = ((Number) o1).intValue();
        // changed = 2 with a skipping composer goes straight to the group end; other values draw
        // the bar.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(855532268, changed, -1, "it.subito.transactions.impl.actions.sellershowpurchase.steptwo.composable.SellerKYCStepTwoScaffold.<anonymous> (SellerKYCStepTwoScaffold.kt:80)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(842327022, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-colors> (Theme.kt:260)");
            }
            // The colour read sits inside its own nested trace pair, closed before the app bar is
            // drawn.
            CactusColors colors = (CactusColors) composer.consume(ThemeKt.getLocalColors());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            long topBarColor = colors.getTopBarColor();
            // A new NavigationIcon is created on each run of this body, while
            // rememberComposableLambda keeps the lambda object for that key across recompositions.
            AppBarKt.TopAppBar_xWeB9_s((Function2) ComposableSingletons.titleLambda, null, (Function2) ComposableLambdaKt.rememberComposableLambda(1065886950, true, new NavigationIcon(onNavigate), composer, 0x36), null, topBarColor, 0L, 0.0F, composer, 390, 106);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
