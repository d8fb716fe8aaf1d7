/*
 * Wraps only a dirty mask, and when invoked returns
 * PricesPreviewColumnKt.updateFullShippingInfoBubble called with the cast Composer and that mask.
 */
package app.selmerex.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class CountContentLambda implements Function2 {
    public final int dirty;

    public CountContentLambda(int dirty) {
        this.dirty = dirty;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        return PricesPreviewColumnKt.updateFullShippingInfoBubble(composer, this.dirty);
    }
}
