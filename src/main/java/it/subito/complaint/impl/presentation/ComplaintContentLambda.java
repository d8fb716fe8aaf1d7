/*
 * Composable slot body that renders the default complaint top bar. It passes the current value of
 * the captured text state and the send callback given at construction.
 */
package it.subito.complaint.impl.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final class ComplaintContentLambda implements Function2<Composer, Integer, Unit> {
    /**
     * The state is read through getValue on every run, so the top bar gets whatever text the state
     * holds at that moment.
     */
    final MutableState<String> $text;
    final Function0<Unit> $onSend;

    ComplaintContentLambda(MutableState mutableState, Function0 function0) {
        this.$onSend = function0;
        this.$text = mutableState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer num) {
        Composer composer2 = composer;
        int intValue = num.intValue();
        // With no changed inputs and a skipping composer, the whole body is skipped; otherwise the
        // top bar is emitted, wrapped in a trace section when tracing is on.
        if ((intValue & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1324470607, intValue, -1, "it.subito.complaint.impl.presentation.ComplaintContent.<anonymous> (ComplaintContent.kt:65)");
            }
            ComplaintContentKt.complaintTopBarDefault(composer2, this.$text.getValue(), this.$onSend);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
