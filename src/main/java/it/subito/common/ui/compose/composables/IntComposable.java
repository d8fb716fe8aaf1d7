/*
 * Replays CactusListItemViewKt.endImageUpdate with a stored image resource id and changed mask,
 * returning whatever that helper returns instead of Unit.
 */
package it.subito.common.ui.compose.composables;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class IntComposable implements Function2 {
    public final int changed;
    public final int imageRes;

    public IntComposable(int changed, int imageRes) {
        this.changed = changed;
        this.imageRes = imageRes;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The mask is passed on unmodified, and any bit adjustment is left to endImageUpdate.
        return CactusListItemViewKt.endImageUpdate(this.changed, composer, this.imageRes);
    }
}
