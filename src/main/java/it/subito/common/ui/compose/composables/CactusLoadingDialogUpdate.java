/*
 * Stores the arguments of one CactusLoadingDialog call so Compose can run it again. Each invoke
 * casts its first argument to the Composer and repeats the call with the saved modifier, color,
 * changed mask and defaults mask, then returns Unit.
 */
package it.subito.common.ui.compose.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CactusLoadingDialogUpdate implements Function2 {
    public final Modifier modifier;
    public final long color;
    public final int changed;
    public final int defaults;

    public CactusLoadingDialogUpdate(int changed, int defaults, long color, Modifier modifier) {
        this.modifier = modifier;
        this.color = color;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is the incoming Integer mask. It is unboxed and ignored, and a null
        // or non-Integer value there throws.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // ORing with 1 sets bit 0 of the stored mask, which Compose reads as a forced update,
        // before updateChangedFlags adjusts it. For example, a stored 4 becomes 5. The defaults
        // mask is passed on unchanged.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        long color = this.color;
        CactusLoadingDialogKt.CactusLoadingDialog(updateChangedFlags, this.defaults, color, composer, this.modifier);
        return Unit.INSTANCE;
    }
}
