/*
 * Captures an int, an enabled flag, a click action and a modifier, and on each invoke forwards
 * them with the runtime's Composer to the int overload of OrderBySelectionItemRow. The Integer the
 * runtime supplies is unboxed and dropped in favour of the captured changedFlags.
 */
package it.subito.search.impl.orderbyselection.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for the string-resource OrderBySelectionItemRow. Here flags is forwarded as the
 * callee's first argument and is separate from the change mask.
 */
public final class OrderByToggleLambda implements Function2 {
    public final int flags;
    public final boolean enabled;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changedFlags;

    public OrderByToggleLambda(int flags, boolean enabled, Function0 onClick, Modifier modifier, int changedFlags) {
        this.flags = flags;
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only changedFlags enters the mask; OR-ing 1 sets the force bit so the restarted row runs
        // rather than being skipped, and updateChangedFlags adjusts the other bits.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Function0 onClick = this.onClick;
        Modifier modifier = this.modifier;
        // The trailing 0 tells the callee that none of its parameters falls back to a default
        // value.
        OrderBySelectionItemRowKt.OrderBySelectionItemRow(this.flags, this.enabled, onClick, modifier, composer, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
