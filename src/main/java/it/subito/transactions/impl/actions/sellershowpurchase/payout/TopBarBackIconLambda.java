/*
 * Draws the toolbar back icon inside a composable slot. It tags the captured modifier, loads a
 * drawable and a string resource, reads the icon color from the theme colors in the composition,
 * and passes these to the Icon composable. The body is skipped when the low two bits of the
 * changed value equal 2 and the composer is skipping.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.payout;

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

/* compiled from: PayoutMethodsContent.kt */
final class TopBarBackIconLambda implements Function2 {
    final Modifier modifier;

    TopBarBackIconLambda(Modifier modifier) {
        this.modifier = modifier;
    }

    @Override 
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int intValue = ((Number) changedObject).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1762244500, intValue, -1, "it.subito.transactions.impl.actions.sellershowpurchase.payout.TopBarIcon.<anonymous> (PayoutMethodsContent.kt:107)");
            }
            int i = 0;
            // Compose UI tests can find the icon by the tag "toolbarBackIcon", which is added on
            // top of the captured modifier.
            Modifier modifier = TestTagKt.testTag(this.modifier, "toolbarBackIcon");
            // Both resources are looked up by fixed ids, with 0 as the flags argument.
            Painter icon = PainterResources_androidKt.painterResource(2131231782, composer, i);
            String contentDescription = StringResources_androidKt.stringResource(2132017449, composer, i);
            // Inlined read of the theme colors from the composition local.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(842327022, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-colors> (Theme.kt:260)");
            }
            // consume reads the colors from the composition local, so the icon color comes from
            // whichever theme encloses this slot.
            CactusColors colors = (CactusColors) composer.consume(ThemeKt.getLocalColors());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // Zero is passed for both trailing int arguments. The closing traceEventEnd below
            // pairs with the outer traceEventStart.
            IconKt.Icon_ww6aTOc_3(icon, contentDescription, modifier, colors.getIconColor(), composer, i, i);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
