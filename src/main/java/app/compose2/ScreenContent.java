/*
 * A restart lambda for two composables, chosen by kind, with the untyped arg cast to what each
 * needs. Kind 0 needs a String label and any other kind needs a Function0. Storing the wrong type
 * for the kind makes invoke throw ClassCastException.
 */
package app.compose2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import it.subito.syvonex.impl.ui.composable.CertyCardKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContent implements Function2 {
    public final int kind;
    public final Object arg;
    public final Modifier modifier;
    public final int changedFlags;

    public ScreenContent(Object arg, Modifier modifier, int changedFlags, int kind) {
        this.arg = arg;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // HeaderChoiceItem receives a fixed 0 as its last argument, after the updated
                // flags.
                HeaderChoiceItemKt.HeaderChoiceItem(this.modifier, (String) this.arg, composer, updateChangedFlags, 0);
                return Unit.INSTANCE;
            default:
                // Here too the flags get 1 ORed in and pass through updateChangedFlags before
                // CertyCard receives them; the changed argument's value is unused.
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CertyCardKt.CertyCard((Function0) this.arg, this.modifier, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
