/*
 * Composable top bar slot for the buyer return scaffold. It draws a TopAppBar with the shared
 * title lambda, a navigation icon that runs onNavigationClick, and the theme's surface color as
 * background.
 */
package app.compose.buyerreturn;

import androidx.compose.material.AppBarKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.theme.CactusColors;
import app.ui.theme.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final class ScaffoldTopAppBarLambda implements Function2 {

    /**
     * Passed on to NavigationIconLambda, which makes it the icon button's click handler.
     */
    final Function0<Unit> onNavigationClick;

    ScaffoldTopAppBarLambda(Function0<Unit> onNavigationClick) {
        this.onNavigationClick = onNavigationClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1213059777, changed, -1, "it.subito.transactions.impl.actions.buyerreturn.composables.BuyerReturnScaffold.<anonymous> (BuyerItemReturnScreen.kt:147)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(842327022, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-colors> (Theme.kt:260)");
            }
            // Colors come from a composition local, so the bar follows whatever palette the
            // enclosing theme provides.
            CactusColors colors = (CactusColors) composer.consume(ThemeKt.getLocalColors());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            long surfaceColor = colors.getSurface();
            // rememberComposableLambda keeps one lambda under key -1190599365, the same number
            // NavigationIconLambda traces with, across recompositions. The last argument 106 is
            // binary 1101010, setting bits 1, 3, 5 and 6 of the default mask, the positions of the
            // null and zero arguments, so TopAppBar uses its own values there while the surface
            // color is taken as given.
            AppBarKt.TopAppBar_xWeB9_s((Function2) BuyerReturnComposableSingletons.titleLambda, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-1190599365, true, new NavigationIconLambda(this.onNavigationClick), composer, 54), null, surfaceColor, 0L, 0.0f, composer, 390, 106);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
