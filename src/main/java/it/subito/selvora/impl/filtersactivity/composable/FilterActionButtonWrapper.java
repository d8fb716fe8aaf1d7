/*
 * Re-invokes FilterActionButtonKt.FilterActionButton with the enabled flag, the click and
 * long-click handlers and the modifier captured at construction, so the button can be recomposed
 * from stored state.
 */
package it.subito.selvora.impl.filtersactivity.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FilterActionButtonWrapper implements Function2 {
    public final boolean $enabled;
    public final int $changed;
    public final Modifier $modifier;
    public final Function0<Unit> $onClick;
    public final Function0<Unit> $onLongClick;

    /**
     * The constructor order (enabled, click, long click, modifier, mask) differs from the call in
     * invoke, where the mask and composer come first and enabled comes last. Both handlers share
     * one type, so swapping them would compile silently.
     */
    public FilterActionButtonWrapper(boolean z, Function0 function0, Function0 function02, Modifier modifier, int i) {
        this.$modifier = modifier;
        this.$onClick = function0;
        this.$onLongClick = function02;
        this.$enabled = z;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        FilterActionButtonKt.FilterActionButton(RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), composer, this.$modifier, this.$onClick, this.$onLongClick, this.$enabled);
        return Unit.INSTANCE;
    }
}
