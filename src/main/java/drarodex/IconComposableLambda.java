/*
 * Composable body that draws a single icon. It loads a string and a painter by resource id, reads
 * the theme colors from a composition local, and passes them to the material3 Icon with the
 * primary icon color as tint. One shared INSTANCE serves every use, since the body holds no state.
 */
package drarodex;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui.theme.CactusColors;
import app.ui.theme.ThemeKt;

final class IconComposableLambda implements Function2 {
    public static final IconComposableLambda INSTANCE = new IconComposableLambda();

    public IconComposableLambda() {
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The body is skipped only when changed & 3 equals 2 and the composer is skipping;
        // otherwise both resource lookups run again.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1011193593, changed, -1, "it.subito.transactions.impl.actions.buyermanagepayment.composable.ComposableSingletons$DraroDexScaffoldKt.lambda-2.<anonymous> (DraroDexScaffold.kt:110)");
            }
            // This string becomes the icon's content description.
            String stringResource = StringResources_androidKt.stringResource(2132019945, composer, 0);
            Painter painterResource = PainterResources_androidKt.painterResource(2131231758, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                // A nested trace wraps the color lookup and is closed before Icon is called, so
                // the outer trace stays open around the whole body.
                ComposerKt.traceEventStart(842327022, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-colors> (Theme.kt:260)");
            }
            CactusColors colors = (CactusColors) composer.consume(ThemeKt.getLocalCactusColors());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // The modifier is passed as null, so only the painter, description and tint are set
            // here.
            IconKt.Icon_ww6aTOc(painterResource, stringResource, null, colors.getIconPrimary(), composer, 0, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
