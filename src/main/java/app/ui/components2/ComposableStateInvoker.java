/*
 * Function2 that holds the arguments for VoucherTextFieldKt.TextFieldWrapper and forwards them
 * together with the Composer it is invoked with. It returns whatever TextFieldWrapper returns.
 * Fields are copied to locals and reordered to match TextFieldWrapper's parameter order, which
 * differs from the constructor's.
 */
package app.ui.components2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableStateInvoker implements Function2 {
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final int flags;
    public final MutableState textState;
    public final Modifier modifier;
    public final int changedBits;
    public final String label;
    public final String hint;
    public ComposableStateInvoker(Function0 onClick, Function0 onLongClick, int flags, String label, String hint, MutableState textState, Modifier modifier, int changedBits) {
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.flags = flags;
        this.label = label;
        this.hint = hint;
        this.textState = textState;
        this.modifier = modifier;
        this.changedBits = changedBits;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        MutableState textState = this.textState;
        Modifier modifier = this.modifier;
        int changedBits = this.changedBits;
        Function0 onClick = this.onClick;
        Function0 onLongClick = this.onLongClick;
        int flags = this.flags;
        String label = this.label;
        String hint = this.hint;
        // Argument order matters here: flags and changedBits are both ints, and label and hint are
        // both Strings, so swapping either pair would still compile.
        return VoucherTextFieldKt.TextFieldWrapper(flags, changedBits, composer, textState, modifier, label, hint, onClick, onLongClick);
    }
}
