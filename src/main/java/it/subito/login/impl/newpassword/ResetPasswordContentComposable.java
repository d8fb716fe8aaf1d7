/*
 * Restart block for the scrollable reset content. It keeps the view state, four callbacks, the
 * modifier and the flags, and passes them with the new Composer to UpdateScrollableContent.
 */
package it.subito.login.impl.newpassword;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ResetPasswordContentComposable implements Function2 {
    public final ResetPasswordViewState state;
    public final int changedFlags;
    public final Function0 onConfirmClick;
    public final Function1 onConfirmPasswordChanged;
    public final Function1 onPasswordChanged;
    public final Function0 onLoginClick;
    public final Modifier modifier;

    /**
     * The two Function1 arguments, and likewise the two Function0 arguments, share a type.
     * Swapping them compiles but wires password changes or clicks to the wrong action.
     */
    public ResetPasswordContentComposable(ResetPasswordViewState resetPasswordViewState, Function1 function1, Function1 function12, Function0 function0, Function0 function02, Modifier modifier2, int i) {
        this.state = resetPasswordViewState;
        this.onPasswordChanged = function1;
        this.onConfirmPasswordChanged = function12;
        this.onLoginClick = function0;
        this.onConfirmClick = function02;
        this.modifier = modifier2;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The incoming int is read but not forwarded. changedFlags is passed first, and the
        // callbacks are reordered to login, confirm, password, confirm password.
        return ResetPasswordContentKt.UpdateScrollableContent(this.changedFlags, composer, this.modifier, this.state, this.onLoginClick, this.onConfirmClick, this.onPasswordChanged, this.onConfirmPasswordChanged);
    }
}
