/*
 * Turns a captured click callback, a boolean and an int mask into a two-argument function. When
 * invoked, it casts the first argument to the Composer and returns whatever
 * PricesPreviewColumnKt.updateSubtitle returns for those values.
 */
package app.selmerex.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionContentLambda implements Function2 {
    public final Function0 onClick;
    public final boolean changed;
    public final int dirty;

    public ActionContentLambda(Function0 onClick, boolean changed, int dirty) {
        this.onClick = onClick;
        this.changed = changed;
        this.dirty = dirty;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        boolean changed = this.changed;
        // The second invocation argument is never read; the stored dirty mask is passed in its
        // place as the first argument.
        return PricesPreviewColumnKt.updateSubtitle(this.dirty, composer, this.onClick, changed);
    }
}
