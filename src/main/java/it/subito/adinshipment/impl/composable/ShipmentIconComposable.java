/*
 * Stateless composable body, used through a single shared instance, that draws one drawable
 * resource as an icon tinted with the theme's icon colour. The colours come from the LocalColors
 * composition local, so the tint follows whatever theme surrounds the icon.
 */
package it.subito.adinshipment.impl.composable;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

import app.ui.theme.CactusColors;
import app.ui.theme.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ShipmentIconComposable implements Function2 {
    public static final ShipmentIconComposable INSTANCE = new ShipmentIconComposable();

    public ShipmentIconComposable() {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = ((Number) obj2).intValue();
        // This is the same skip rule as the other content lambdas, written inverted: draw unless
        // the low two bits of the flags are 2 and the composer may skip; for example, flags 3
        // always draw.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-385282553, i, -1, "it.subito.adinshipment.impl.composable.ComposableSingletons$ShipmentComposableContentKt.lambda-1.<anonymous> (ShipmentComposableContent.kt:134)");
            }
            Painter painter = PainterResources_androidKt.painterResource(2131231782, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                // A nested trace span wraps only the colour lookup and is closed right after it,
                // before the outer span.
                ComposerKt.traceEventStart(842327022, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-colors> (Theme.kt:260)");
            }
            CactusColors colors = (CactusColors) composer.consume(ThemeKt.getLocalColors());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // Content description and modifier are null, so the icon carries no accessibility
            // label and uses default layout.
            IconKt.Icon_ww6aTOc_3(painter, null, null, colors.getIconColor(), composer, 48, 4);
            // Both return paths yield Unit; the branch only decides whether the outer trace span
            // is closed.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
