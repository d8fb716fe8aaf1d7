/*
 * Function2 that replays a VoucherButton call with a stored modifier, click callback, enabled flag
 * and change bits. It returns VoucherButton's result.
 */
package app.ui.components2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableToggleInvoker implements Function2 {
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changedBits;
    public final boolean enabled;
    public ComposableToggleInvoker(Modifier modifier, Function0 onClick, boolean enabled, int changedBits) {
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedBits = changedBits;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        Modifier modifier = this.modifier;
        int changedBits = this.changedBits;
        boolean enabled = this.enabled;
        return VoucherTextFieldKt.VoucherButton(modifier, this.onClick, enabled, composer, changedBits);
    }
}
