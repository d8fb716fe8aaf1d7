/*
 * Draws the close icon for the reset password toolbar: the ic_close drawable tinted with the theme
 * icon color and tagged toolbarClose for UI tests. One shared instance is wrapped once in
 * ComposableSingletons and reused by the top bar's navigation icon.
 */
package it.subito.login.impl.newpassword;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.res.PainterResources_androidKt;

import it.subito.login.impl.R;

import app.ui.theme.CactusColors;
import app.ui.theme.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ToolbarCloseIconLambda implements Function2 {
    public static final ToolbarCloseIconLambda instance = new ToolbarCloseIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // The body is skipped only when the low two bits of changed equal 2 and the composer
        // allows skipping. For example, changed = 2 while skipping draws nothing new.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-305836282, changed, -1, "it.subito.login.impl.newpassword.ComposableSingletons$ResetPasswordContentKt.lambda-2.<anonymous> (ResetPasswordContent.kt:106)");
            }
            // The test tag lets UI tests find the close icon without relying on its drawable or
            // position.
            Modifier modifier = TestTagKt.testTag(Modifier.Companion, "toolbarClose");
            Painter painter = PainterResources_androidKt.painterResource(R.drawable.ic_close, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                // A nested trace section wraps the theme color lookup. It opens and closes on its
                // own, inside the outer section that ends after the icon.
                ComposerKt.traceEventStart(842327022, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-colors> (Theme.kt:260)");
            }
            // Colors are read from the composition local, so the tint follows whichever theme
            // provider encloses this call, not a fixed value.
            CactusColors colors = (CactusColors) composer.consume(ThemeKt.getLocalColors());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // The null content description leaves the icon without its own accessibility label.
            // The painter, tag and tint are the only values set from this code.
            IconKt.Icon_ww6aTOc_3(painter, null, modifier, colors.getIconColor(), composer, 432, 0);
            // This closes the outer trace section opened at the start of the body, after the
            // nested color section has already ended.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
