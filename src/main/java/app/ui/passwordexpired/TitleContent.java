/*
 * Composable content that draws the screen title. It reads a string resource, takes the h6 style
 * from the theme's typography local and the text color from the theme's colors local, and passes
 * both to Text. It is held as a stateless singleton behind a composable lambda.
 */
package app.ui.passwordexpired;

import app.ui.theme.CactusColors;
import app.ui.theme.ThemeKt;

import androidx.compose.material.Typography;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class TitleContent implements Function2 {
    public static final TitleContent INSTANCE = new TitleContent();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer it = (Composer) composerArg;
        int $dirty = ((Number) changedArg).intValue();
        // Skipped only when the low bits of the changed flags equal 2 and the composer allows
        // skipping; any other value, such as 0, recomposes the title.
        if ((($dirty & 3) == 2) && it.getSkipping()) {
            it.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-131258125, $dirty, -1, "it.subito.login.impl.passwordexpired.ComposableSingletons$PasswordExpiredScreenKt.lambda-1.<anonymous> (PasswordExpiredScreen.kt:76)");
            }
            String title = StringResources_androidKt.stringResource(2132019121, it, 0);

            // Each theme lookup is wrapped in its own start and end trace pair, nested inside the
            // outer trace for the title.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1606974791, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-typography> (Theme.kt:265)");
            }

            // consume reads the value provided for the composition local and registers this
            // content as a reader, so it recomposes when that value changes. The cast requires the
            // local to hold a Typography.
            Typography themeTypography = (Typography) it.consume(ThemeKt.getLocalTypography());

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }

            TextStyle typography = themeTypography.getH6();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(842327022, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-colors> (Theme.kt:260)");
            }

            CactusColors colors = (CactusColors) it.consume(ThemeKt.getLocalColors());

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }

            long color = colors.getTextColor();
            TextKt.Text__4IGK_g(title, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, typography, it, 0, 0, 65530);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        return Unit.INSTANCE;
    }

    public TitleContent() {}
}
