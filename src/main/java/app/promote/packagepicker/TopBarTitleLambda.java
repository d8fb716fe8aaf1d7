/*
 * Content lambda for the top bar's title slot. It draws the captured title as text in the theme's
 * toolbar title color and the h6 style of the theme typography, tagged toolbarTitle for UI tests.
 */
package app.promote.packagepicker;

import androidx.compose.material.Typography;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.text.TextStyle;

import app.ui.theme.CactusColors;
import app.ui.theme.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class TopBarTitleLambda implements Function2 {
    final String title;

    TopBarTitleLambda(String title) {
        this.title = title;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(691665025, intValue, -1, "it.subito.promote.impl.talvitec.packagepicker.TopBar.<anonymous> (PackagePickerScreen.kt:120)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(842327022, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-colors> (Theme.kt:260)");
            }
            // Color and typography are both read from composition locals, so they follow the theme
            // provided above this point. Each lookup sits in its own trace section, which is only
            // emitted while tracing.
            CactusColors cactusColors = (CactusColors) composer.consume(ThemeKt.getLocalColors());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            long titleColor = cactusColors.getToolbarTitleColor();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1606974791, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-typography> (Theme.kt:265)");
            }
            Typography typography = (Typography) composer.consume(ThemeKt.getLocalTypography());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            TextStyle h6 = typography.getH6();
            // Only the text, the tagged modifier, the color and the h6 style are supplied here;
            // the arguments between the color and the style are zero or null.
            TextKt.Text__4IGK_g(this.title, TestTagKt.testTag(Modifier.Companion, "toolbarTitle"), titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, h6, composer, 48, 0, 65528);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
