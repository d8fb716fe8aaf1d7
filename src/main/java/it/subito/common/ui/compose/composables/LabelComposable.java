/*
 * Replays one tag update for a label and its enabled state when invoked with a Composer, returning
 * the callee's result.
 */
package it.subito.common.ui.compose.composables;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class LabelComposable implements Function2 {

    public final String label;
    public final boolean enabled;
    public final int key;

    public LabelComposable(int key, String label, boolean enabled) {
        this.label = label;
        this.enabled = enabled;
        this.key = key;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // key is passed through untouched, without the bit-0 or updateChangedFlags step the
        // Unit-returning wrappers apply.
        return CactusListItemViewKt.tagUpdate(this.key, composer, this.label, this.enabled);
    }
}
