/*
 * Singleton composable body that draws the default Material keyboard-arrow-down icon. The icon is
 * tinted with the theme's icon colour, which is read from the LocalColors composition local.
 * ReasonFieldBlockComposables wraps it once as a ComposableLambda under the same key this body
 * traces with.
 */
package it.subito.transactions.impl.actions.buyerreturn.composables.components;

import androidx.compose.material.IconKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.KeyboardArrowDownKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.ui.theme.CactusColors;
import app.ui.theme.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ArrowDownIconContent implements Function2 {
    public static final ArrowDownIconContent INSTANCE = new ArrowDownIconContent();

    public ArrowDownIconContent() {
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The body is skipped only when the low flag bits equal 2 and the composer permits
        // skipping.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1168173288, intValue, -1, "it.subito.transactions.impl.actions.buyerreturn.composables.components.ComposableSingletons$ReasonFieldBlockKt.lambda-1.<anonymous> (ReasonFieldBlock.kt:87)");
            }
            ImageVector keyboardArrowDown = KeyboardArrowDownKt.getKeyboardArrowDown(Icons.INSTANCE.getDefault());
            if (ComposerKt.isTraceInProgress()) {
                // An inner trace section brackets just the colour read; its end must come before
                // the outer end so that the sections stay nested.
                ComposerKt.traceEventStart(842327022, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-colors> (Theme.kt:260)");
            }
            // Reading the colours through the composer ties this icon to the current theme, so a
            // theme change recomposes it with the new tint.
            CactusColors colors = (CactusColors) composer.consume(ThemeKt.getLocalColors());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // The modifier slot is null and left to Icon's default through the mask; the
            // description is the fixed literal "Content description".
            IconKt.Icon_ww6aTOc(keyboardArrowDown, "Content description", null, colors.iconTint(), composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
