package contentinfo;

import app.ui.theme.CactusColors;
import app.ui.theme.ThemeKt;

import androidx.compose.material.AppBarKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Top bar slot of the content info scaffold. It renders nothing for a null title but still ends
 * the trace event it started.
 */
final class ContentInfoTopBar implements Function2 {

    final String title;
    final Function0<Unit> onNavigationClick;

    ContentInfoTopBar(String title, Function0<Unit> onNavigationClick) {
        this.title = title;
        this.onNavigationClick = onNavigationClick;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(644426784, changed, -1, "com.example.common.ui.compose.composables.contentInfoScaffold.ContentInfoScaffold.<anonymous> (ContentInfoScaffold.kt:233)");
            }
            String title = this.title;
            // The top bar is only shown when a title is present
            if (title != null) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(842327022, 6, -1, "com.example.common.ui.compose.CactusThemeValues.<get-colors> (Theme.kt:260)");
                }
                CactusColors colors = (CactusColors) composer.consume(ThemeKt.getLocalColors());
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                long backgroundColor = colors.getTopBarBackgroundColor();
                // These keys equal the trace keys inside ContentInfoTitle and ContentInfoNavIcon.
                // Keep each key paired with its own lambda so the two remembered lambdas stay
                // distinct.
                AppBarKt.TopAppBar_xWeB9_s((Function2) ComposableLambdaKt.rememberComposableLambda(927606554, true, new ContentInfoTitle(title), composer, 54), null, (Function2) ComposableLambdaKt.rememberComposableLambda(335520984, true, new ContentInfoNavIcon(this.onNavigationClick), composer, 54), null, backgroundColor, 0L, 0.0f, composer, 390, 106);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
