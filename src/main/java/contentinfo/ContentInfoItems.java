/*
 * Draws the buttons column for a list of menu actions when the list is non-empty and showActions
 * is true, unless Compose reports that the group can be skipped.
 */
package contentinfo;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.ui.action.MenuAction;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ContentInfoItems implements Function2 {

    final List<MenuAction> actions;
    final boolean showActions;

    ContentInfoItems(List<MenuAction> actions, boolean showActions) {
        this.actions = actions;
        this.showActions = showActions;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Skips when the two low flag bits are 2 and the composer allows skipping; e.g. flags 6
        // skip, since 6 & 3 is 2.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1057332991, changed, -1, "com.example.common.ui.compose.composables.contentInfoScaffold.ContentInfoScaffold.<anonymous> (ContentInfoScaffold.kt:226)");
            }
            // An empty list or a false showActions draws nothing, though trace events still fire
            // while tracing is on.
            if (!this.actions.isEmpty() && this.showActions) {
                ContentInfoScaffoldKt.buttonsColumnContent(this.actions, composer, 0);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
