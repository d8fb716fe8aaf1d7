/*
 * Composable lambda body that captures two callbacks and a modifier. On each pass that is not
 * skipped, it hands them to bottomContent with the current composer. Tracing brackets the call
 * only while a trace is active, and each start call must stay paired with its end call.
 */
package drarodex;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final class DisputeActionsLambda implements Function2 {
    final Function0<Unit> $onBackClick;
    final Function0<Unit> $onHelpClick;
    final Modifier $promoDismissModifier;

    DisputeActionsLambda(Function0<Unit> onBackClick, Function0<Unit> onHelpClick, Modifier promoDismissModifier) {
        this.$onBackClick = onBackClick;
        this.$onHelpClick = onHelpClick;
        this.$promoDismissModifier = promoDismissModifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The body is skipped only when the low two bits of changed equal 2 and the composer is
        // skipping. With changed 2 and a skipping composer it jumps to the group end, while
        // changed 3 or changed 0 always runs bottomContent.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1917231956, changed, -1, "it.subito.transactions.impl.actions.buyermanagepayment.composable.DraroDexScaffold.<anonymous> (DraroDexScaffold.kt:78)");
            }
            Function0<Unit> onBackClick = this.$onBackClick;
            Function0<Unit> onHelpClick = this.$onHelpClick;
            Modifier promoDismissModifier = this.$promoDismissModifier;
            DraroDexScaffoldKt.bottomContent(onBackClick, onHelpClick, promoDismissModifier, composer);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
