/*
 * Restart lambda that re-runs updateBottomBar with a captured modifier, action, enabled flag and
 * flag int, returning whatever that call returns.
 */
package it.subito.makeprooffer.impl.ui.offer;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OfferScreenComposable2 implements Function2 {
    public final Modifier $modifier;
    public final boolean $isEnabled;
    public final int $$dirty;
    public final Function0 $onAction;

    /**
     * The action comes before the enabled flag here, while the fields list them in the other
     * order.
     */
    public OfferScreenComposable2(Modifier modifier, Function0 function0, boolean z, int i) {
        this.$isEnabled = z;
        this.$onAction = function0;
        this.$modifier = modifier;
        this.$$dirty = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        return OfferScreenKt.updateBottomBar(this.$modifier, this.$onAction, this.$isEnabled, composer, this.$$dirty);
    }
}
