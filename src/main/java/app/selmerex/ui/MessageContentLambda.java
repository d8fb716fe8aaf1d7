/*
 * Captures a label, a value, a click callback and a dirty mask. When invoked, it returns the
 * result of PayoutUserColumnKt.renderPayoutItem called with the mask, the cast Composer, and then
 * the label, value and callback.
 */
package app.selmerex.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MessageContentLambda implements Function2 {
    public final String label;
    public final String value;
    public final Function0 onClick;
    public final int dirty;

    public MessageContentLambda(String label, String value, Function0 onClick, int dirty) {
        this.label = label;
        this.value = value;
        this.onClick = onClick;
        this.dirty = dirty;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // The label and value are passed by position, so swapping them would silently show each in
        // the other's place.
        return PayoutUserColumnKt.renderPayoutItem(this.dirty, composer, this.label, this.value, this.onClick);
    }
}
