/*
 * Stores a label, a click callback and enabled and selected states for one small outline button
 * update. It replays that update when invoked with a Composer and returns the callee's result.
 */
package it.subito.common.ui.compose.composables;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabelButtonComposable implements Function2 {

    public final String label;
    public final Function0 onClick;
    public final boolean enabled;
    public final boolean selected;
    public final int key;

    public LabelButtonComposable(int key, String label, Function0 onClick, boolean enabled, boolean selected) {
        this.label = label;
        this.onClick = onClick;
        this.enabled = enabled;
        this.selected = selected;
        this.key = key;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // key goes ahead of the Composer, as this callee expects, and is handed over exactly as
        // stored, with no bit-0 step.
        return CactusListItemViewKt.smallOutlineButtonUpdate(this.key, composer, this.label, this.onClick, this.enabled, this.selected);
    }
}
