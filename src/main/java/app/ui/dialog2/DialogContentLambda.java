/*
 * Wraps one PrivacyPolicyCell call, with a title, a message, confirm and dismiss callbacks, a
 * modifier and a single flag word, as a function of a Composer and a changed value.
 */
package app.ui.dialog2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart block that calls PrivacyPolicyCell again with the arguments captured at construction
 * whenever Compose re-runs that scope.
 */
public final class DialogContentLambda implements Function2 {

    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final Modifier modifier;
    public final String title;
    public final String message;
    /**
     * This is the only flag word; invoke ORs in 1 and passes it through updateChangedFlags, while
     * the changed value given to invoke is unboxed and ignored.
     */
    public final int changed;

    public DialogContentLambda(String title, String message, Function0 onConfirm, Function0 onDismiss, Modifier modifier, int changed) {
        this.title = title;
        this.message = message;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        ((Integer) changed).intValue();
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Function0 onConfirm = this.onConfirm;
        Function0 onDismiss = this.onDismiss;
        Modifier modifier = this.modifier;
        // Always returns Unit after the call, whatever the cell does.
        PrivacyPolicyCellKt.PrivacyPolicyCell(this.title, this.message, onConfirm, onDismiss, modifier, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
