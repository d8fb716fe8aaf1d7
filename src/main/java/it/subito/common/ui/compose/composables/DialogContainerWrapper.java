/*
 * Stores the arguments of one dialog column-container update and replays it when invoked with a
 * Composer, returning whatever that call returns.
 */
package it.subito.common.ui.compose.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DialogContainerWrapper implements Function2 {

    public final Modifier modifier;
    public final boolean enabled;
    public final Function0 onClick;
    public final ComposableLambda content;
    public final int changed;

    public DialogContainerWrapper(Modifier modifier, boolean enabled, Function0 onClick, ComposableLambda content, int changed) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.onClick = onClick;
        this.content = content;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Arguments are reordered for the callee: changed first, then the Composer, content,
        // modifier, onClick, and enabled last. Unlike the Unit-returning wrappers, changed is
        // passed exactly as stored, with no bit 0 set and no updateChangedFlags call.
        return CactusDialogKt.updateDialogColumnContainer(this.changed, composer, this.content, this.modifier, this.onClick, this.enabled);
    }
}
