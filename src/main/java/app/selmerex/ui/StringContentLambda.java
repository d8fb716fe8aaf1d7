/*
 * Captures a text and a dirty mask, and when invoked returns the result of
 * PayoutUserColumnKt.renderPayoutVerificationText called with the cast Composer, the mask and the
 * text, in that order.
 */
package app.selmerex.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class StringContentLambda implements Function2 {
    public final String text;
    public final int dirty;

    public StringContentLambda(String text, int dirty) {
        this.text = text;
        this.dirty = dirty;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        return PayoutUserColumnKt.renderPayoutVerificationText(composer, this.dirty, this.text);
    }
}
