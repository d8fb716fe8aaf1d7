/*
 * Function2 that, when invoked with a Composer and an Integer, renders one step row by passing the
 * stored step, modifier, filter flag and flags to TimeLineComposables.StepRow and returning that
 * call's result.
 */
package timeline;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class ActionLambda implements Function2 {
    public ActionLambda(Step2 action, boolean removeAllFilters, Modifier modifier, int flags) {
        this.action = action;
        this.removeAllFilters = removeAllFilters;
        this.modifier = modifier;
        this.flags = flags;
    }

    public final Step2 action;
    public final boolean removeAllFilters;
    public final Modifier modifier;
    public final int flags;

    @Override
    public final Object invoke(Object composer, Object integer) {
        Composer theComposer = (Composer) composer;
        ((Integer) integer).getClass();
        // The Integer argument is only checked for null by getClass(), which throws
        // NullPointerException on null; the stored flags reach StepRow unchanged, without the bit
        // change the other lambdas make.
        return TimeLineComposables.StepRow(this.flags, theComposer, this.modifier, this.action, this.removeAllFilters);
    }
}
