/*
 * Captures the inputs of the price field and, when invoked with a composer, forwards them all to
 * OfferScreenKt.updatePriceField, returning its result. The cast of the second argument throws
 * ClassCastException if it is not an Integer, though its value is never used.
 */
package it.subito.makeprooffer.impl.ui.offer;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.focus.FocusRequester;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OfferScreenContent implements Function2 {
    public final String title;
    public final boolean enabled;
    public final FocusRequester focusRequester;
    public final FocusManager focusManager;
    public final Function1 onValueChange;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changedFlags;

    public OfferScreenContent(String str, boolean z, FocusRequester focusRequester2, FocusManager focusManager2, Function1 function1, Function0 function0, Modifier modifier2, int i) {
        this.title = str;
        this.enabled = z;
        this.focusRequester = focusRequester2;
        this.focusManager = focusManager2;
        this.onValueChange = function1;
        this.onClick = function0;
        this.modifier = modifier2;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The stored changedFlags is passed instead of the incoming int. The arguments follow
        // updatePriceField's order, not the constructor's, so reorder both together if either
        // changes.
        return OfferScreenKt.updatePriceField(this.changedFlags, composer, this.modifier, this.focusManager, this.focusRequester, this.title, this.onClick, this.onValueChange, this.enabled);
    }
}
