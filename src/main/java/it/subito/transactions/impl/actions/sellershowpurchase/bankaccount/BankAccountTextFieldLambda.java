/*
 * Restart lambda for the BIC field: it stores one call's label, value, callbacks, modifier and
 * changed flags and reruns BicField with them when its scope recomposes.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.bankaccount;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BankAccountTextFieldLambda implements Function2 {
    public final String label;
    public final String value;
    public final int changedFlags;
    public final Function1 onValueChange;
    public final Function0 onClick;
    public final Modifier modifier;

    public BankAccountTextFieldLambda(String str, String str2, Function1 function1, Function0 function0, Modifier modifier, int i) {
        this.label = str;
        this.value = str2;
        this.onValueChange = function1;
        this.onClick = function0;
        this.modifier = modifier;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Arguments are reordered for BicField: flags, Composer and modifier come first, and the
        // click callback comes before the value-change callback. The Integer argument is only
        // checked by the cast above.
        return BankAccountFormScreenKt.BicField(this.changedFlags, composer, this.modifier, this.label, this.value, this.onClick, this.onValueChange);
    }
}
