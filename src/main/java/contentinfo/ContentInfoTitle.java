package contentinfo;

import app.ui.theme.CactusColors;
import app.ui.theme.ThemeKt;

import androidx.compose.material.Typography;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextOverflow;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Title slot of the top bar. It draws the title with ellipsis overflow, using the color and style
 * read from the theme's composition locals.
 */
final class ContentInfoTitle implements Function2 {

    final String title;

    ContentInfoTitle(String title) {
        this.title = title;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // This is the same skip rule as the other content lambdas: the low two bits of changed
        // equal 2 and the composer can skip.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(927606554, changed, -1, "com.example.common.ui.compose.composables.contentInfoScaffold.ContentInfoScaffold.<anonymous>.<anonymous>.<anonymous> (ContentInfoScaffold.kt:246)");
            }
            // This nested trace pair wraps only the colors read. It ends before the typography
            // pair starts, so the events stay balanced.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(842327022, 6, -1, "com.example.common.ui.compose.CactusThemeValues.<get-colors> (Theme.kt:260)");
            }
            // Colors and typography are read through composer.consume, so the title follows
            // whatever theme values are provided above it.
            CactusColors colors = (CactusColors) composer.consume(ThemeKt.getLocalColors());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            long titleColor = colors.getTopBarTitleColor();
            Modifier modifier = TestTagKt.testTag(Modifier.Companion, "infoScaffoldTopBarTestTag");
            int overflow = TextOverflow.Companion.getEllipsis_gIe3tQ8();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1606974791, 6, -1, "com.example.common.ui.compose.CactusThemeValues.<get-typography> (Theme.kt:265)");
            }
            Typography typography = (Typography) composer.consume(ThemeKt.getLocalTypography());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            TextStyle titleStyle = typography.getH6();
            // This is a positional call, so title, modifier, color, overflow and style must stay
            // in the Text parameter slots. The three trailing integers belong to that parameter
            // layout and change with it.
            TextKt.Text__4IGK_g(this.title, modifier, titleColor, 0L, null, null, null, 0L, null, null, 0L, overflow, false, 0, 0, null, titleStyle, composer, 48, 48, 63480);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
