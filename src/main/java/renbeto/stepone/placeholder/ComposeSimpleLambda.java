/*
 * Wraps a single call to renderContinueButtonPlaceholder as a Function2, passing the captured
 * Modifier and changed mask straight through and returning the callee's result.
 */
package renbeto.stepone.placeholder;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class ComposeSimpleLambda implements Function2 {
    public final /* synthetic */ Modifier modifier;
    public final /* synthetic */ int changed;

    public /* synthetic */ ComposeSimpleLambda(Modifier modifier, int changed) {
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Integer) changedArg).intValue();
        // The boxed changedArg is only unboxed; the captured changed mask is what reaches the
        // callee.
        return QuasaRenOnePlaceholder.renderContinueButtonPlaceholder(this.modifier, (Composer) composerArg, this.changed);
    }
}
