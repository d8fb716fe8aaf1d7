/*
 * Composable body for the navigation slot of the complaint top bar. It renders an icon button that
 * calls the captured back callback and shows the shared close icon as its content.
 */
package it.subito.complaint.impl.presentation;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final class ComplaintTopBarNavIconLambda implements Function2<Composer, Integer, Unit> {
    final Function0<Unit> $onNavigateBack;

    ComplaintTopBarNavIconLambda(Function0<Unit> function0) {
        this.$onNavigateBack = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer num) {
        Composer composer2 = composer;
        int intValue = num.intValue();
        // As in the other slot bodies, unchanged flags together with a skipping composer keep the
        // earlier output and skip the body.
        if ((intValue & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-343796897, intValue, -1, "it.subito.complaint.impl.presentation.ComplaintTopBar.<anonymous> (ComplaintContent.kt:92)");
            }
            Function0<Unit> function0 = this.$onNavigateBack;
            // Using the shared singleton means no new content lambda is created on each
            // recomposition.
            ComposableLambda singletonClose = ComplaintComposables.closeIconLambda;
            // Only onClick and the icon content come from this class; the other arguments are
            // constants.
            IconButtonKt.IconButton(function0, null, false, null, null, (Function2) singletonClose, composer2, 196608, 30);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
