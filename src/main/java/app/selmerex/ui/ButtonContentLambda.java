/*
 * Captures a click callback and a dirty mask, and when invoked returns the result of
 * PayoutUserColumnKt.renderEmptyPayoutData called with the cast Composer.
 */
package app.selmerex.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonContentLambda implements Function2 {
    public final Function0 onClick;
    public final int dirty;

    public ButtonContentLambda(Function0 onClick, int dirty) {
        this.onClick = onClick;
        this.dirty = dirty;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // Here the callback comes first and the mask last, unlike most sibling lambdas.
        return PayoutUserColumnKt.renderEmptyPayoutData(this.onClick, composer, this.dirty);
    }
}
