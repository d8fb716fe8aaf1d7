/*
 * Picks one of two composable calls by kind and returns the callee's result: kind 0 replays the
 * dialog buttons-row update with two DialogButtonConfiguration values, and any other kind replays
 * the reset-password top bar.
 */
package it.subito.common.ui.compose.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import it.subito.login.impl.newpassword.ResetPasswordContentKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DeferredComposableAlt implements Function2 {

    public final int kind;
    public final Object first;
    public final Object second;
    public final int key;

    public DeferredComposableAlt(int key, int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.key = key;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        switch (this.kind) {
            case 0:
                return CactusDialogKt.updateDialogButtonsRow(this.key, composer, (DialogButtonConfiguration) this.first, (DialogButtonConfiguration) this.second);
            default:
                // The order flips here: second is cast to Modifier and first to Function0. For
                // this kind the constructor therefore expects the click callback in first and the
                // modifier in second, and swapping them throws ClassCastException.
                return ResetPasswordContentKt.UpdateTopBar(this.key, composer, (Modifier) this.second, (Function0) this.first);
        }
    }
}
