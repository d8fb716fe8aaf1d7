/*
 * Renders the summary bottom bar for a stored model and click handler, tagged for tests, unless
 * Compose reports that the group can be skipped.
 */
package app.talvitec.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;

import app.compose.widgets.SummaryBarModel;
import app.compose.widgets.SummaryBottomBar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final class StickySummaryBar implements Function2 {

    final SummaryBarModel summaryBarModel;
    final Function0<Unit> onClick;

    StickySummaryBar(SummaryBarModel summaryBarModel, Function0<Unit> onClick) {
        this.summaryBarModel = summaryBarModel;
        this.onClick = onClick;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Skips only when the two low flag bits equal 2 and the composer is skipping; e.g. flags 2
        // skip, while 3 or 0 render.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace start and trace end are guarded by the same check, so they stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1203806846, changed, -1, "com.example.promote.impl.talvitec.standard.StandardWrapper.<anonymous> (StandardWrapper.kt:53)");
            }
            // The test tag stickySummaryBar lets UI tests find this bar; the last argument is a
            // fixed flag constant.
            SummaryBottomBar.INSTANCE.Content(this.summaryBarModel, this.onClick, TestTagKt.testTag(Modifier.Companion, "stickySummaryBar"), composer, 384);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
