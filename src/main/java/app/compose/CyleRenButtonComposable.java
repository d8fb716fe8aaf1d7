/*
 * Captures every argument of one renderCyleRenButton call, so that invoking this Function2 with a
 * Composer repeats that call with the same text, secondary text, state, click callback and
 * modifier. It always returns Unit, and the Integer argument is used only for a null check.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import it.subito.fenlato.ui.CyleRenButton;
import it.subito.fenlato.ui.CyleRenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CyleRenButtonComposable implements Function2 {
    public final String text;
    public final String secondaryText;
    public final CyleRenButton.CyleRenButtonState state;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changed;

    public CyleRenButtonComposable(String text, String secondaryText, CyleRenButton.CyleRenButtonState state, Function0 onClick, Modifier modifier, int changed) {
        this.text = text;
        this.secondaryText = secondaryText;
        this.state = state;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();

        // changed is ORed with 1 before updateChangedFlags, so a stored value of 0 reaches the
        // render call as 1.
        CyleRenKt.renderCyleRenButton(this.text, this.secondaryText, this.state, this.onClick, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
