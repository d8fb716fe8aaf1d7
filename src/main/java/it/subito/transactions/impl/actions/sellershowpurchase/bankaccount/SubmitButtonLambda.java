/*
 * Restart lambda that redraws the save button with the modifier, click callback, enabled flag and
 * changed flags stored from the original call.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.bankaccount;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SubmitButtonLambda implements Function2 {
    public final boolean enabled;
    public final Function0 onClick;
    public final int changedFlags;
    public final Modifier modifier;

    public SubmitButtonLambda(Modifier modifier, Function0 function0, boolean z, int i) {
        this.enabled = z;
        this.onClick = function0;
        this.modifier = modifier;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer argument is unused after its cast check. The stored flags are reused, and
        // SaveButton's result is returned unchanged.
        return BankAccountFormScreenKt.SaveButton(this.modifier, this.onClick, this.enabled, composer, this.changedFlags);
    }
}
