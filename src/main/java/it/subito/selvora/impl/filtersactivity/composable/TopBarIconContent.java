/*
 * Singleton composable body used as the top bar's navigation icon. It loads a drawable painter and
 * a content description from resources and draws them with Icon, tinted with the icon color from
 * the theme's LocalColors.
 */
package it.subito.selvora.impl.filtersactivity.composable;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import app.ui.theme.CactusColors;
import app.ui.theme.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* compiled from: SelvoRaTopBar.kt */
final class TopBarIconContent implements Function2 {

    public static final TopBarIconContent INSTANCE = new TopBarIconContent();

    public TopBarIconContent() {
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // The skip applies when the low two flag bits equal 2 and the composer reports skipping,
        // leaving the prior icon in place.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-51505463, i, -1, "it.subito.selvora.impl.filtersactivity.composable.ComposableSingletons$SelvoRaTopBarKt.lambda-2.<anonymous> (SelvoRaTopBar.kt:45)");
        }
        // Both resources are resolved through the composer on each run, so they follow the current
        // configuration, such as locale.
        String contentDescription = StringResources_androidKt.stringResource(2132018015, composer, 0);
        Painter painter = PainterResources_androidKt.painterResource(2131231758, composer, 0);
        // Unlike the close-icon bodies, this uses the Painter overload of Icon, and the modifier
        // stays null.
        IconKt.Icon_ww6aTOc_3(painter, contentDescription, null, ((CactusColors) composer.consume(ThemeKt.getLocalColors())).getIconColor(), composer, 0, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
