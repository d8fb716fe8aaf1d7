package contentinfo;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Navigation slot: an icon button that runs onClick and uses the shared navigationIcon lambda as
 * its content.
 */
final class ContentInfoNavIcon implements Function2 {

    final Function0<Unit> onClick;

    ContentInfoNavIcon(Function0<Unit> onClick) {
        this.onClick = onClick;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(335520984, changed, -1, "com.example.common.ui.compose.composables.contentInfoScaffold.ContentInfoScaffold.<anonymous>.<anonymous>.<anonymous> (ContentInfoScaffold.kt:237)");
            }
            // Only onClick and the content lambda are supplied. The integer arguments belong to
            // IconButton's parameter layout and must change with it.
            IconButtonKt.IconButton(this.onClick, null, false, null, null, (Function2) ContentInfoComposables.navigationIcon, composer, 196608, 30);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
