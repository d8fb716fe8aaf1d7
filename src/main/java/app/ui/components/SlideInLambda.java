/*
 * Two-argument function that ignores its numeric arguments and builds a vertical slide-in enter
 * transition from the captured spring spec.
 */
package app.ui.components;

import addetail.blocks.FieldValidationLambda;

import androidx.compose.animation.EnterExitTransitionKt;
import androidx.compose.animation.core.SpringSpec;

import kotlin.jvm.functions.Function2;

public final class SlideInLambda implements Function2 {
    public final SpringSpec springSpec;

    public SlideInLambda(SpringSpec springSpec) {
        this.springSpec = springSpec;
    }

    /**
     * Both arguments must be Numbers, because they are unboxed and discarded; a non-Number throws
     * ClassCastException.
     */
    @Override
    public final Object invoke(Object first, Object second) {
        ((Number) first).intValue();
        ((Number) second).intValue();
        // Each invocation creates a new FieldValidationLambda with argument 2, which serves as the
        // initial offset function for slideInVertically.
        FieldValidationLambda offsetLambda = new FieldValidationLambda(2);
        return EnterExitTransitionKt.slideInVertically(this.springSpec, offsetLambda);
    }
}
