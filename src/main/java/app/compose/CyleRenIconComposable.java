/*
 * Stores text, a click callback, a modifier and changed flags, and on each invoke replays
 * renderCyleRenIcon with the given Composer, returning whatever that call returns.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import it.subito.fenlato.ui.CyleRenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CyleRenIconComposable implements Function2 {
    public final String text;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changed;

    public CyleRenIconComposable(String text, Function0 onClick, Modifier modifier, int changed) {
        this.text = text;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();

        // Unlike the button wrapper, changed is passed exactly as stored, with no OR and no
        // updateChangedFlags.
        return CyleRenKt.renderCyleRenIcon(this.changed, composer, this.modifier, this.text, this.onClick);
    }
}
