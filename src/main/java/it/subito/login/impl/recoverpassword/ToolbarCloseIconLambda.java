/*
 * Composable content for the toolbar's close icon: it draws a drawable resource tinted with the
 * theme's icon color, tagged toolbarClose for UI tests. The theme colors come from a composition
 * local, so the tint follows whatever theme surrounds the toolbar.
 */
package it.subito.login.impl.recoverpassword;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.res.PainterResources_androidKt;

import app.ui.theme.CactusColors;
import theme.CactusThemeLocals;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ToolbarCloseIconLambda
        implements Function2 {
    public static final ToolbarCloseIconLambda INSTANCE = new ToolbarCloseIconLambda();

    public ToolbarCloseIconLambda() {
        super();
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Skips when the low two flag bits are 2 and the composer can skip; since the lambda
        // captures nothing, its output depends only on the theme and resources.
        if ((changed & 3) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-567432968, changed, -1,
                    "it.subito.login.impl.recoverpassword.ComposableSingletons$RecoverPasswordContentKt.lambda-2.<anonymous> (RecoverPasswordContent.kt:75)"
            );
        }
        // The test tag lets UI tests find the icon by the string toolbarClose.
        Modifier companion = TestTagKt.testTag(Modifier.Companion, "toolbarClose");
        Painter painterResource = PainterResources_androidKt.painterResource(2131231758, composer, 0);
        // This nested trace pair wraps only the color lookup and must close before the outer one
        // does.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(842327022, 0, -1,
                    "it.subito.common.ui.compose.CactusThemeValues.<get-colors> (Theme.kt:260)"
            );
        }
        CactusColors colors = (CactusColors) composer.consume(CactusThemeLocals.getLocalColors());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // The content description is null, and the 0 mask means none of the four arguments before
        // composer fall back to a default.
        IconKt.Icon_ww6aTOc_3(painterResource, null, companion, colors.getIconColor(), composer, 432, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
