/*
 * Stateless composable that draws the navigation button icon: a painter and a content description
 * taken from resources, tinted with the theme's primary icon color. Its one INSTANCE is wrapped as
 * iconLambda in BuyerReturnComposableSingletons, and NavigationIconLambda passes that as the
 * IconButton content.
 */
package app.compose.buyerreturn;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import app.ui.theme.CactusColors;
import app.ui.theme.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class IconLambda implements Function2 {

    /**
     * Holds no state, so one shared instance serves every composition.
     */
    public static final IconLambda INSTANCE = new IconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Skips drawing when the low two bits of changed equal 2 and the composer allows skipping.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(255384062, changed, -1, "it.subito.transactions.impl.actions.buyerreturn.composables.ComposableSingletons$BuyerItemReturnScreenKt.lambda-2.<anonymous> (BuyerItemReturnScreen.kt:151)");
            }
            String contentDescription = StringResources_androidKt.stringResource(2132019945, composer, 0);
            Painter painter = PainterResources_androidKt.painterResource(2131231758, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(842327022, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-colors> (Theme.kt:260)");
            }
            // Colors come from a composition local supplied by the theme; the trace pair around
            // this read runs only while tracing is on.
            CactusColors colors = (CactusColors) composer.consume(ThemeKt.getLocalColors());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // The modifier is passed as null and the last argument 4 sets bit 2 of the default
            // mask, its position, so Icon uses its default modifier.
            IconKt.Icon_ww6aTOc_3(painter, contentDescription, null, colors.getIconPrimary(), composer, 0, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    public IconLambda() {}
}
