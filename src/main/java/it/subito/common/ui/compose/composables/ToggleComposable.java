/*
 * Replays basicRadioButtonUpdate with a stored selected state, click callback, enabled flag and
 * changed mask, returning what that helper returns.
 */
package it.subito.common.ui.compose.composables;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleComposable implements Function2 {
    public final boolean selected;
    public final Function0 onClick;
    public final boolean enabled;
    public final int changed;

    /**
     * selected and enabled are both boolean, so a swapped call site still compiles. invoke passes
     * selected before enabled.
     */
    public ToggleComposable(boolean selected, Function0 onClick, boolean enabled, int changed) {
        this.selected = selected;
        this.onClick = onClick;
        this.enabled = enabled;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The raw mask is forwarded, and bit 0 is not forced in this class.
        return CactusListItemViewKt.basicRadioButtonUpdate(this.changed, composer, this.onClick, this.selected, this.enabled);
    }
}
