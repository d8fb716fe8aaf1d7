/*
 * Draws the icon placed inside ToolbarActionLambda's IconButton. On a pass that is not skipped, it
 * resolves a string resource for the content description and a painter resource, reads the theme
 * colors from the LocalColors composition local, and renders a Material3 Icon tinted with the icon
 * color. Because it captures nothing, one shared instance serves every use.
 */
package app.selmerex.ui;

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

final class IconContentLambda implements Function2 {
    /**
     * A single instance is enough because the lambda holds no fields; ComposableSingletons wraps
     * this object.
     */
    public static final IconContentLambda instance = new IconContentLambda();

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // The second argument carries the changed mask as a boxed Number, and only its low two
        // bits are tested.
        int changed = ((Number) o1).intValue();
        // Skip when nothing changed and the composer allows skipping
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Each traceEventStart is paired with a traceEventEnd under the same guard, so the
            // nested pair around the colors read must stay inside the outer pair.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(157644977, changed, -1, "it.subito.transactions.impl.actions.sellershowpurchase.stepone.composable.ComposableSingletons$SellerKYCStepOneScaffoldKt.lambda-1.<anonymous> (SellerKYCStepOneScaffold.kt:111)");
            }
            String contentDescription = StringResources_androidKt.stringResource(2132019945, composer, 0);
            Painter painter = PainterResources_androidKt.painterResource(2131231758, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(842327022, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-colors> (Theme.kt:260)");
            }
            // Reading the composition local through the composer makes this lambda recompose when
            // the provided colors change.
            CactusColors colors = (CactusColors) composer.consume(ThemeKt.getLocalColors());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // No modifier is passed, so the Icon uses its default, and the tint comes from the
            // colors just read.
            IconKt.Icon_ww6aTOc_3(painter, contentDescription, null, colors.getIconColor(), composer, 0, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Both branches return Unit, so the caller gets the same result whether the body was
        // skipped or drawn.
        return Unit.INSTANCE;
    }
}
