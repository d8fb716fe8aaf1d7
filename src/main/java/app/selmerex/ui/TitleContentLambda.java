/*
 * Captures a title, a subtitle, edit and confirm callbacks and a dirty mask. When invoked, it
 * returns the result of PayoutUserColumnKt.renderFullPayoutData called with the mask and the cast
 * Composer first.
 */
package app.selmerex.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TitleContentLambda implements Function2 {
    public final String title;
    public final String subtitle;
    public final Function0 onEdit;
    public final Function0 onConfirm;
    public final int dirty;

    public TitleContentLambda(String title, String subtitle, Function0 onEdit, Function0 onConfirm, int dirty) {
        this.title = title;
        this.subtitle = subtitle;
        this.onEdit = onEdit;
        this.onConfirm = onConfirm;
        this.dirty = dirty;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // The title and subtitle, and the edit and confirm callbacks, share types, so swapping
        // either pair here would compile but show or trigger the wrong one.
        return PayoutUserColumnKt.renderFullPayoutData(this.dirty, composer, this.title, this.subtitle, this.onEdit, this.onConfirm);
    }
}
