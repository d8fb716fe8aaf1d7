/*
 * Draws the top bar's icon: it loads a drawable resource as a Painter, reads the current theme
 * colors from the ThemeLocals composition local, and shows the painter tinted with the theme's
 * icon color. The lambda captures no state, so one shared INSTANCE serves all calls, and
 * SellerOfferTopBarSingletons.topBarIcon wraps it.
 */
package it.subito.transactions.impl.actions.selleroffer.offer.composable;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

import theme.ThemeColors;
import theme.ThemeLocals;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* compiled from: SellerOfferTopBar.kt */
final class TopBarIconContent implements Function2 {
    /**
     * Stateless, so this single instance is reused for every invocation.
     */
    public static final TopBarIconContent INSTANCE = new TopBarIconContent();

    @Override
    public Object invoke(Object obj, Object p1) {
        Composer $composer = (Composer) obj;
        int $changed = ((Number) p1).intValue();
        // The body runs unless the low two bits of $changed equal 2 and the composer can skip.
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(824325927, $changed, -1, "it.subito.transactions.impl.actions.selleroffer.offer.composable.ComposableSingletons$SellerOfferTopBarKt.lambda-2.<anonymous> (SellerOfferTopBar.kt:33)");
            }
            // The resource is looked up by id through the composer each time the body runs.
            Painter painter = PainterResources_androidKt.painterResource(2131231758, $composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                // A nested trace bracket surrounds only the colors lookup and is closed right
                // after consume.
                ComposerKt.traceEventStart(842327022, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-colors> (Theme.kt:260)");
            }
            // consume returns the ThemeColors from the nearest provider, so the tint follows
            // whichever theme is active.
            ThemeColors colors = (ThemeColors) $composer.consume(ThemeLocals.getLocalColors());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // The null second argument leaves the icon without a content description, and the tint
            // comes from the colors read above.
            IconKt.Icon_ww6aTOc_3(painter, null, null, colors.getIconColor(), $composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public TopBarIconContent() {}
}
