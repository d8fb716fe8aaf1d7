/*
 * One Function2 class serves two different composable calls chosen by kind: kind 0 replays the
 * dialog close-button update with a Modifier and a click callback, and any other kind replays the
 * Snackbar with a ScaffoldState and a SnackbarState. Because first and second are untyped, whoever
 * builds an instance must pair each kind with objects of the matching types, or invoke throws
 * ClassCastException. The callee's return value is returned as is.
 */
package it.subito.common.ui.compose.composables;

import androidx.compose.material.ScaffoldState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import it.subito.syvonex.impl.ui.composable.SyvoNexScreenKt;
import it.subito.syvonex.impl.ui.model.SnackbarState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DeferredComposable implements Function2 {

    public final int kind;
    public final Object first;
    public final Object second;
    public final int key;

    public DeferredComposable(int key, int kind, Object first, Object second) {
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
                return CactusDialogKt.updateDialogCloseButton(this.key, composer, (Modifier) this.first, (Function0) this.second);
            // Every kind other than 0, negative values included, takes this branch.
            default:
                return SyvoNexScreenKt.Snackbar(this.key, (ScaffoldState) this.first, composer, (SnackbarState) this.second);
        }
    }
}
