/*
 * Draws the ad detail title as a single Text styled from the theme. The color comes from
 * LocalColors, the h6 style from LocalTypography and the text from the title_view_ad_detail string
 * resource. Each theme read sits inside its own trace pair, nested within the lambda's trace.
 */
package it.subito.addetail.impl.ui.adloader;

import app.ui.theme.CactusColors;
import app.ui.theme.ThemeKt;

import androidx.compose.material.Typography;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextOverflow;

import it.subito.addetail.impl.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class TitleTextLambda implements Function2 {
    public static final TitleTextLambda INSTANCE = new TitleTextLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1353869680, changed, -1, "it.subito.addetail.impl.ui.adloader.ComposableSingletons$AdDetailLoaderScreenKt.lambda-1.<anonymous> (AdDetailLoaderScreen.kt:144)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(842327022, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-colors> (Theme.kt:260)");
            }
            long textColor = ((CactusColors) composer.consume(ThemeKt.getLocalColors())).getTextColor();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // Ellipsis is passed as the Text overflow argument, and h6 is passed as the style.
            int ellipsis = TextOverflow.Companion.getEllipsis_gIe3tQ8();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1606974791, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-typography> (Theme.kt:265)");
            }
            // Typography here is the androidx.compose.material type; its h6 style is read even
            // though the Text call comes from material3.
            TextStyle h6 = ((Typography) composer.consume(ThemeKt.getLocalTypography())).getH6();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            String title = StringResources_androidKt.stringResource(R.string.title_view_ad_detail, composer, 0);
            // Passes null for the modifier and onTextLayout; the three trailing integers are the
            // Compose changed and default masks for this call.
            TextKt.Text__4IGK_g(title, null, textColor, 0L, null, null, null, 0L, null, null, 0L, ellipsis, false, 1, 0, null, h6, composer, 0, 3120, 55290);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Reached only when the low two bits of the mask equal 2 and the composer is skipping,
            // which keeps the previously composed title.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public TitleTextLambda() {}
}
