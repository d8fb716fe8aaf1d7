/*
 * Stateless composable body that draws the close icon of the top app bar. It is tagged for tests,
 * uses the close drawable, and takes the localized close string as its content description. Its
 * tint is the primary icon colour of the enclosing theme. The class is shared through a single
 * static instance, so one definition serves every top bar that uses it.
 */
package it.subito.twofactorauthenticator.impl;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui.theme.CactusColors;
import app.ui.theme.ThemeKt;

final class TopAppBarCloseComposable implements Function2 {
    /**
     * Set once in the static block below, and wrapped by TwoFactorComposables.
     */
    public static final TopAppBarCloseComposable instance;

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = ((Number) p2).intValue();
        // The body runs unless the low two bits of changed are 2 and the composer may skip.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-890634272, changed, -1, "it.subito.twofactorauthenticator.impl.ComposableSingletons$TwoFactorAuthenticatorContentKt.lambda-2.<anonymous> (TwoFactorAuthenticatorContent.kt:120)");
            }

            // testTag attaches this string for test lookups, so renaming it changes how tests
            // locate the icon.
            Modifier modifier = TestTagKt.testTag(Modifier.Companion, "topAppBarCloseIconTestTag");
            Painter painter = PainterResources_androidKt.painterResource(R.drawable.cactus_close, composer, 0);
            String contentDescription = StringResources_androidKt.stringResource(R.string.close, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(842327022, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-colors> (Theme.kt:260)");
            }
            // consume reads the nearest provided LocalColors. The cast expects that value to be a
            // CactusColors.
            CactusColors colors = (CactusColors) composer.consume(ThemeKt.getLocalColors());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // The icon is tinted with iconPrimary from the consumed colours, so it follows any
            // theme provided above it.
            IconKt.Icon_ww6aTOc_3(painter, contentDescription, modifier, colors.getIconPrimary(), composer, 384, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    public TopAppBarCloseComposable() {
    }

    static {
        // The JVM runs this block once, when the class is first loaded.
        TopAppBarCloseComposable composable = new TopAppBarCloseComposable();
        instance = composable;
    }
}
