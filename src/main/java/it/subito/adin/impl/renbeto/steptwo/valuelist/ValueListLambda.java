/*
 * Compose restart lambda shared by three composables, selected by kind, which each constructor
 * fixes: the String form sets 0, the PasswordField form 1 and the SheetState form 2. The value and
 * callback fields are typed Object and hold a different type per kind, so invoke casts them
 * according to kind. In every branch flags reach the callee as captured, without setting bit 0 or
 * calling updateChangedFlags, and the callee's return value becomes the lambda's result.
 */
package it.subito.adin.impl.renbeto.steptwo.valuelist;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import it.subito.settings.changepassword.impl.ChangePasswordScreenKt;
import it.subito.settings.changepassword.impl.PasswordField;
import it.subito.transactions.impl.actions.buyerreturn.composables.components.ItemReturnReasonsBottomSheetKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ValueListLambda implements Function2 {

    public final Modifier modifier;
    /**
     * Holds a String, PasswordField or SheetState, depending on kind.
     */
    public final Object value;
    public final Function1 onChange;
    /**
     * Holds a Function0 for kinds 0 and 1 and a CoroutineScope for kind 2.
     */
    public final Object callback;
    public final int flags;
    public final int kind;

    public ValueListLambda(
        Modifier modifier,
        String str,
        Function1 function1,
        Function0 function0,
        int flags
    ) {
        this.kind = 0;
        this.modifier = modifier;
        this.value = str;
        this.onChange = function1;
        this.callback = function0;
        this.flags = flags;
    }

    public ValueListLambda(
        PasswordField passwordField,
        Function1 function1,
        Function0 function0,
        Modifier modifier,
        int flags
    ) {
        this.kind = 1;

        this.value = passwordField;
        this.onChange = function1;
        this.callback = function0;

        this.modifier = modifier;
        this.flags = flags;
    }

    public ValueListLambda(
        Function1 onChange,
        SheetState sheetState,
        Modifier modifier,
        CoroutineScope coroutineScope,
        int flags
    ) {
        this.kind = 2;
        this.onChange = onChange;
        this.value = sheetState;
        this.modifier = modifier;
        this.callback = coroutineScope;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();

        // No constructor takes kind as a parameter, so it is only ever 0, 1 or 2, and the default
        // branch handles kind 2 alone.
        switch (kind) {
            case 0:
            {
                // Kind 0 passes the modifier, then the String, then the Function0, with the
                // Function1 last.
                return ValueListBottomSheetKt.filterHeaderWithFlags(flags, composer, this.modifier, (String) value, (Function0) callback, onChange);
            }
            case 1:
            {
                return ChangePasswordScreenKt.recomposeConfirmPassword(flags, composer, modifier, (PasswordField) value, (Function0) callback, onChange);
            }
            default: {
                return ItemReturnReasonsBottomSheetKt.updateItemReturnReasonsBottomSheetContent(flags, (SheetState) value, composer, modifier, onChange, (CoroutineScope) callback);
            }
        }
    }
}
