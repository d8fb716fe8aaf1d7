/*
 * Captures an enabled flag and a dirty mask, and when invoked returns the result of
 * PricesPreviewColumnKt.updateTitle called with the flag, the cast Composer and the mask, in that
 * order.
 */
package app.selmerex.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class FlagContentLambda implements Function2 {
    public final boolean enabled;
    public final int dirty;

    public FlagContentLambda(boolean enabled, int dirty) {
        this.enabled = enabled;
        this.dirty = dirty;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        return PricesPreviewColumnKt.updateTitle(this.enabled, composer, this.dirty);
    }
}
