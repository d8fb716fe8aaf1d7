/*
 * Draws the reset password toolbar title. It reads text color and typography from the theme's
 * composition locals and shows the localized title string in the h6 style, ending overflowing text
 * with an ellipsis and tagging it toolbarTitle for tests. One shared instance is wrapped in
 * ComposableSingletons.
 */
package it.subito.login.impl.newpassword;

import androidx.compose.material.Typography;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextOverflow;

import it.subito.login.impl.R;

import app.ui.theme.CactusColors;
import app.ui.theme.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ToolbarTitleLambda implements Function2 {
    public static final ToolbarTitleLambda instance = new ToolbarTitleLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // The body is skipped only when the low two bits of changed equal 2 and the composer
        // allows skipping. With changed = 0 the title is always drawn.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-679413145, changed, -1, "it.subito.login.impl.newpassword.ComposableSingletons$ResetPasswordContentKt.lambda-1.<anonymous> (ResetPasswordContent.kt:115)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(842327022, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-colors> (Theme.kt:260)");
            }
            // The color is read from the theme's composition local, so the title follows the
            // enclosing theme provider.
            CactusColors colors = (CactusColors) composer.consume(ThemeKt.getLocalColors());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // The text color is taken as a long before the call below, so Text receives the
            // resolved color value.
            long textColor = colors.getTextColor();
            Modifier modifier = TestTagKt.testTag(Modifier.Companion, "toolbarTitle");
            // With ellipsis overflow, a title too long for its space is cut with an ellipsis.
            int ellipsis = TextOverflow.Companion.getEllipsis_gIe3tQ8();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1606974791, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-typography> (Theme.kt:265)");
            }
            // Typography comes from a separate composition local with its own nested trace
            // section, read after the colors.
            Typography typography = (Typography) composer.consume(ThemeKt.getLocalTypography());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // The h6 style is passed as Text's style, so it sets the title's typography.
            TextStyle h6 = typography.getH6();
            // The title string is resolved from resources on every composition, so it follows the
            // current configuration. The arguments are positional, matching Text's parameter
            // order. The values specific to this title are the string, the test tag, the theme
            // color, the ellipsis overflow and the h6 style.
            TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.title_reset_password, composer, 0), modifier, textColor, 0L, null, null, null, 0L, null, null, 0L, ellipsis, false, 0, 0, null, h6, composer, 48, 48, 63480);
            // This closes the outer trace section opened at the start of the body, after both
            // nested theme lookups have ended.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
