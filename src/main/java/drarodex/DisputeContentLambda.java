/*
 * Composable lambda body that captures a single retry callback and passes it to topContent
 * whenever the group is not skipped.
 */
package drarodex;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final class DisputeContentLambda implements Function2 {
    final Function0<Unit> $onRetry;

    DisputeContentLambda(Function0<Unit> onRetry) {
        this.$onRetry = onRetry;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The skip rule matches the other lambda bodies: when changed & 3 equals 2 and the
        // composer is skipping, skipToGroupEnd leaves the previous output in place.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1406219797, changed, -1, "it.subito.transactions.impl.actions.buyermanagepayment.composable.DraroDexScaffold.<anonymous> (DraroDexScaffold.kt:86)");
            }
            // No modifier is captured here, so only the retry callback and the composer reach
            // topContent.
            DraroDexScaffoldKt.topContent(this.$onRetry, composer);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
