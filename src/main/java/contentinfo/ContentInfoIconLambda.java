package contentinfo;

import app.ui.theme.CactusColors;
import app.ui.theme.ThemeKt;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Captures nothing, so the single INSTANCE draws the same icon on every call, tinted with the
 * theme's icon color.
 */
final class ContentInfoIconLambda implements Function2 {
    public static final ContentInfoIconLambda INSTANCE = new ContentInfoIconLambda();

    public ContentInfoIconLambda() {}

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = ((Number) p2).intValue();
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1894200859, changed, -1, "it.subito.common.ui.compose.composables.contentInfoScaffold.ComposableSingletons$ContentInfoScaffoldKt.lambda-1.<anonymous> (ContentInfoScaffold.kt:238)");
            }
            // drawable resource id
            Painter painter = PainterResources_androidKt.painterResource(2131231758, composer, 0);
            // Nested trace section around the theme color read. It is closed before the Icon call,
            // so the outer section ends last.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(842327022, 6, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-colors> (Theme.kt:260)");
            }
            // Reading the composition local subscribes this scope, so a theme change recomposes
            // the icon with the new tint.
            CactusColors colors = (CactusColors) composer.consume(ThemeKt.getLocalColors());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // The content description is null, so the icon has no accessibility label.
            IconKt.Icon_ww6aTOc(painter, null, null, colors.getIconColor(), composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
