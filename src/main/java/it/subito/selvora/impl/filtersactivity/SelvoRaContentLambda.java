/*
 * Composable body for the filters screen top bar. It reads the view state for the reset flag,
 * builds through rememberInputAction one action sending ResetAllFilters and one sending
 * CancelClick to the activity's model, and then shows SelvoRaTopBar with them.
 */
package it.subito.selvora.impl.filtersactivity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;

import app.compose.actions.RememberActions;

import it.subito.selvora.impl.filtersactivity.composable.SelvoRaTopBarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class SelvoRaContentLambda implements Function2 {
    final SelvoRaActivity activity;
    final State<SelvoRaViewState> state;

    SelvoRaContentLambda(SelvoRaActivity activity, State<SelvoRaViewState> state) {
        this.activity = activity;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips when the low two bits of the change int are 2 and the composer allows it;
        // otherwise the bar is drawn.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-527131665, intValue,
                        -1, "it.subito.selvora.impl.filtersactivity.SelvoRaActivity.onCreate.<anonymous>.<anonymous>.<anonymous> (SelvoRaActivity.kt:147)");
            }
            // Reading State.getValue inside composition makes the top bar recompose whenever
            // isResetEnabled changes.
            boolean resetEnabled = this.state.getValue().isResetEnabled();
            // getModel() is called twice, once for each action, on the same activity.
            SelvoRaActivity selvoRaActivity = this.activity;
            // Top bar actions dispatch reset and cancel intents to the view model
            SelvoRaTopBarKt.SelvoRaTopBar(
                    resetEnabled,
                    RememberActions.rememberInputAction(selvoRaActivity, selvoRaActivity.getModel(), SelvoRaViewIntent.ResetAllFilters.INSTANCE, composer, 384),
                    RememberActions.rememberInputAction(selvoRaActivity, selvoRaActivity.getModel(), SelvoRaViewIntent.CancelClick.INSTANCE, composer, 384),
                    null, composer, 0, 8);
            // Ends the trace only when one was started above.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
