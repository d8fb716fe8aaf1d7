/*
 * Replays basicCheckBoxUpdate with a stored checked state, change callback, enabled flag and
 * changed mask, returning the helper's result to Compose.
 */
package it.subito.common.ui.compose.composables;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SelectionComposable implements Function2 {
    public final boolean checked;
    public final Function1 onCheckedChange;
    public final boolean enabled;
    public final int changed;

    /**
     * checked and enabled are both boolean, so swapping them at a call site still compiles. The
     * helper receives checked before enabled.
     */
    public SelectionComposable(boolean checked, Function1 onCheckedChange, boolean enabled, int changed) {
        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
        this.enabled = enabled;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The raw mask is passed on, and no force bit is set here.
        return CactusListItemViewKt.basicCheckBoxUpdate(this.changed, composer, this.onCheckedChange, this.checked, this.enabled);
    }
}
