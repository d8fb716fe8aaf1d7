/*
 * Singleton composable body for the top bar title. It renders one string resource as Text in the
 * theme's title text color and h6 typography style, and ends overflowing text with an ellipsis.
 */
package it.subito.selvora.impl.filtersactivity.composable;

import androidx.compose.material.Typography;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.style.TextOverflow;

import app.ui.theme.CactusColors;
import app.ui.theme.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* compiled from: SelvoRaTopBar.kt */
final class TopBarTitleContent implements Function2 {

    public static final TopBarTitleContent INSTANCE = new TopBarTitleContent();

    public TopBarTitleContent() {
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // When the low two flag bits equal 2 and the composer can skip, the title from the
        // previous pass is kept.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1731974358, i, -1, "it.subito.selvora.impl.filtersactivity.composable.ComposableSingletons$SelvoRaTopBarKt.lambda-1.<anonymous> (SelvoRaTopBar.kt:53)");
        }
        // Only the text, color, overflow and style are set here. Color and style come from the
        // LocalColors and LocalTypography composition locals, so a different enclosing theme
        // restyles the title without touching this call.
        TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(2132018353, composer, 0), null, ((CactusColors) composer.consume(ThemeKt.getLocalColors())).getTitleTextColor(), 0L, null, null, null, 0L, null, null, 0L, TextOverflow.Companion.getEllipsis_gIe3tQ8(), false, 0, 0, null, ((Typography) composer.consume(ThemeKt.getLocalTypography())).getH6(), composer, 0, 48, 63482);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
