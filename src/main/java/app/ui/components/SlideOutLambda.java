/*
 * Two-argument function that ignores its numeric arguments and builds a vertical slide-out exit
 * transition from the captured spring spec.
 */
package app.ui.components;

import addetail.blocks.PriceFormatLambda;

import androidx.compose.animation.EnterExitTransitionKt;
import androidx.compose.animation.core.SpringSpec;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SlideOutLambda implements Function2 {
    public final SpringSpec springSpec;

    public SlideOutLambda(SpringSpec springSpec) {
        this.springSpec = springSpec;
    }

    /**
     * Both arguments are cast to Number and unboxed only for that check; their values have no
     * effect on the transition.
     */
    @Override
    public final Object invoke(Object first, Object second) {
        ((Number) first).intValue();
        ((Number) second).intValue();
        PriceFormatLambda offsetLambda = new PriceFormatLambda(2);
        // A new PriceFormatLambda with argument 2 serves as the target offset function, cast to
        // Function1 to match slideOutVertically.
        return EnterExitTransitionKt.slideOutVertically(this.springSpec, (Function1) offsetLambda);
    }
}
