/*
 * Draws the top bar title: a Material 3 Text showing a string resource, colored with the theme's
 * text color, styled with the theme typography's h6 style, truncated with an ellipsis on overflow
 * and tagged "topBarTitle" for tests. Colors and typography are each read from a ThemeLocals
 * composition local inside its own trace bracket. The single INSTANCE is wrapped once by
 * SellerOfferTopBarSingletons.topBarTitle.
 */
package it.subito.transactions.impl.actions.selleroffer.offer.composable;

import androidx.compose.material.Typography;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextOverflow;

import theme.ThemeColors;
import theme.ThemeLocals;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* compiled from: SellerOfferTopBar.kt */
final class TopBarTitleContent implements Function2 {
    /**
     * Stateless, so one shared instance serves every call.
     */
    public static final TopBarTitleContent INSTANCE = new TopBarTitleContent();

    @Override
    public Object invoke(Object obj, Object p1) {
        Composer $composer = (Composer) obj;
        int $changed = ((Number) p1).intValue();
        // The body runs unless the low two bits of $changed equal 2 and the composer allows
        // skipping; then skipToGroupEnd keeps the previous output.
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-918082168, $changed, -1, "it.subito.transactions.impl.actions.selleroffer.offer.composable.ComposableSingletons$SellerOfferTopBarKt.lambda-1.<anonymous> (SellerOfferTopBar.kt:41)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(842327022, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-colors> (Theme.kt:260)");
            }
            // The color comes from the nearest provider of the colors local, so the title follows
            // the active theme.
            ThemeColors colors = (ThemeColors) $composer.consume(ThemeLocals.getLocalColors());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            long textColor = colors.getTextColor();
            Modifier modifier = TestTagKt.testTag(Modifier.Companion, "topBarTitle");
            // Long titles are cut off with an ellipsis rather than clipped.
            int overflow = TextOverflow.Companion.getEllipsis_gIe3tQ8();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1606974791, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-typography> (Theme.kt:265)");
            }
            // This Typography is the Material class, not the Material 3 one, even though the Text
            // call is from Material 3; only its h6 style is used.
            Typography typography = (Typography) $composer.consume(ThemeLocals.getLocalTypography());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            TextStyle titleStyle = typography.getH6();
            // The title string is looked up by resource id each time the body runs; besides the
            // overflow mode, textColor and titleStyle are the only styling passed, and the
            // remaining slots get zero or null.
            TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(2132019534, $composer, 0), modifier, textColor, 0L, null, null, null, 0L, null, null, 0L, overflow, false, 0, 0, null, titleStyle, $composer, 48, 48, 63480);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public TopBarTitleContent() {}
}
