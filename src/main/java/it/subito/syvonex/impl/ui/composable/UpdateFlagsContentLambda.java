/*
 * Restart callback for AdsErrorState. It stores the changed mask, modifier and content callback,
 * and on invoke forces bit 0 into the mask through updateChangedFlags. It then calls AdsErrorState
 * with the flags first, followed by the composer, modifier and callback.
 */
package it.subito.syvonex.impl.ui.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class UpdateFlagsContentLambda implements Function2 {
    public final Function0 $content;
    public final Modifier $modifier;
    public final int $$changed;

    /**
     * Unlike the similar lambdas here, this one takes no type or second mask, only the changed
     * mask, the modifier and the callback.
     */
    public UpdateFlagsContentLambda(int i, Modifier modifier, Function0 function0) {
        this.$content = function0;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        Function0 function0 = this.$content;
        AdsErrorState.AdsErrorState(updateChangedFlags, composer, this.$modifier, function0);
        return Unit.INSTANCE;
    }
}
