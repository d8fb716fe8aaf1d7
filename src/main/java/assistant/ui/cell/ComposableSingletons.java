/*
 * Draws the loading placeholder for a message cell. The lambda captures nothing, so one shared
 * INSTANCE serves every call, and MessageCellComposables wraps it under the same key that its
 * trace event uses.
 */
package assistant.ui.cell;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.compose.content.LoadingContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons implements Function2 {
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();

    public ComposableSingletons() {}

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = ((Number) p2).intValue();
        // The low two bits equal to 2 mean nothing changed and no rerun was forced. When the
        // composer is also skipping, the whole group body is skipped.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-184408091, changed, -1, "it.subito.assistant.impl.ui.widget.message.cell.ComposableSingletons$MessageCellKt.lambda-1.<anonymous> (MessageCell.kt:81)");
            }
            // Changed flags of 0 give LoadingContent no stability hints, so it compares its
            // argument itself.
            LoadingContentKt.LoadingContent(null, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
