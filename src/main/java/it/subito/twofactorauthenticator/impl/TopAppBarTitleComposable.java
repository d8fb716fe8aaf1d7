/*
 * Stateless composable body that draws the top app bar title. It is a tagged Text showing the
 * localized two-factor title string, in the theme's h6 style and primary text colour. Both the
 * style and the colour are read from composition locals, so the title follows whatever theme
 * encloses it. The class is shared through a single static instance that TwoFactorComposables
 * wraps.
 */
package it.subito.twofactorauthenticator.impl;

import androidx.compose.material.Typography;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui.theme.CactusColors;
import app.ui.theme.ThemeKt;

final class TopAppBarTitleComposable implements Function2 {
    /**
     * Set once in the static block below.
     */
    public static final TopAppBarTitleComposable instance;

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = ((Number) p2).intValue();
        // The body runs unless the low two bits of changed are 2 and the composer may skip.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(763473281, changed, -1, "it.subito.twofactorauthenticator.impl.ComposableSingletons$TwoFactorAuthenticatorContentKt.lambda-1.<anonymous> (TwoFactorAuthenticatorContent.kt:129)");
            }

            // testTag attaches this string for test lookups.
            Modifier modifier = TestTagKt.testTag(Modifier.Companion, "topAppBarTitleTestTag");
            String text = StringResources_androidKt.stringResource(R.string.twofactor_title, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1606974791, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-typography> (Theme.kt:265)");
            }
            // consume reads the nearest provided LocalTypography. The cast expects a material
            // Typography.
            Typography typography = (Typography) composer.consume(ThemeKt.getLocalTypography());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // The size and weight of the title come from this h6 style, not from arguments to
            // Text.
            TextStyle style = typography.getH6();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(842327022, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-colors> (Theme.kt:260)");
            }
            CactusColors colors = (CactusColors) composer.consume(ThemeKt.getLocalColors());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // Only the text, modifier, colour and style are set here, and the colour is
            // textPrimary from the consumed theme colours.
            TextKt.Text__4IGK_g(text, modifier, colors.getTextPrimary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 65528);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    public TopAppBarTitleComposable() {
    }

    static {
        // The JVM runs this block once, when the class is first loaded.
        TopAppBarTitleComposable composable = new TopAppBarTitleComposable();
        instance = composable;
    }
}
