/*
 * Composable content for the toolbar title: a single string resource drawn with the theme's title
 * color and h6 text style, cut with an ellipsis when too long, and tagged toolbarTitle for UI
 * tests. Both color and typography are read from composition locals, each lookup wrapped in its
 * own trace pair.
 */
package it.subito.login.impl.recoverpassword;

import androidx.compose.material.Typography;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextOverflow;

import app.ui.theme.CactusColors;
import theme.CactusThemeLocals;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ToolbarTitleLambda
        implements Function2 {
    public static final ToolbarTitleLambda INSTANCE = new ToolbarTitleLambda();

    public ToolbarTitleLambda() {
        super();
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Skip check as in the other slot lambdas: low bits 2 plus a skipping composer reuse the
        // last title.
        if ((changed & 3) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1767404425, changed, -1,
                    "it.subito.login.impl.recoverpassword.ComposableSingletons$RecoverPasswordContentKt.lambda-1.<anonymous> (RecoverPasswordContent.kt:84)"
            );
        }
        // Nested trace pairs around each theme lookup must close before the outer pair ends below.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(842327022, 0, -1,
                    "it.subito.common.ui.compose.CactusThemeValues.<get-colors> (Theme.kt:260)"
            );
        }
        CactusColors colors = (CactusColors) composer.consume(CactusThemeLocals.getLocalColors());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // A color is carried as a packed long, passed straight to Text.
        long titleColor = colors.getTitleTextColor();
        Modifier companion = TestTagKt.testTag(Modifier.Companion, "toolbarTitle");
        // TextOverflow is an inline value class, so its ellipsis constant is handled as a raw int
        // here.
        int ellipsis = TextOverflow.Companion.getEllipsis_gIe3tQ8();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1606974791, 0, -1,
                    "it.subito.common.ui.compose.CactusThemeValues.<get-typography> (Theme.kt:265)"
            );
        }
        Typography typography = (Typography) composer.consume(CactusThemeLocals.getLocalTypography());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        TextStyle textStyle = typography.getH6();
        // The mask 63480 sets bits 3 to 10 and 12 to 15, so only text, modifier, color, overflow
        // and style are taken as given; the other placeholders use Text's defaults.
        TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(2132019346, composer, 0), companion, titleColor,
                0L, null, null, null, 0L, null, null, 0L, ellipsis, false, 0, 0, null, textStyle, composer, 48, 48, 63480);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
