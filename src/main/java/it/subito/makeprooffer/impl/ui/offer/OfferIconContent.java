/*
 * Draws the offer screen's icon. It loads a drawable painter resource, reads the current theme
 * colors from the composition, and shows the painter as an Icon tinted with the theme's icon tint.
 */
package it.subito.makeprooffer.impl.ui.offer;

import androidx.compose.material.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

import app.ui.theme.CactusColors;
import app.ui.theme.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class OfferIconContent implements Function2 {
    public static final OfferIconContent instance = new OfferIconContent();

    public OfferIconContent() {}

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips when the low two bits of intValue equal 2 and the composer allows it; in every
        // other case the icon is drawn.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-533302986, intValue, -1, "it.subito.makeprooffer.impl.ui.offer.ComposableSingletons$OfferScreenKt.lambda-2.<anonymous> (OfferScreen.kt:186)");
            }
            Painter painterResource = PainterResources_androidKt.painterResource(2131231758, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(842327022, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-colors> (Theme.kt:260)");
            }
            // Colors are read from the LocalColors composition local, so the tint follows
            // whichever theme provides it above this point.
            CactusColors colors = (CactusColors) composer.consume(ThemeKt.getLocalColors());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // The tint is the only styling argument given, and the painter is the one loaded
            // above; the trailing ints are passed through as they stand.
            IconKt.Icon_ww6aTOc_3(painterResource, null, null, colors.getIconTint(), composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
