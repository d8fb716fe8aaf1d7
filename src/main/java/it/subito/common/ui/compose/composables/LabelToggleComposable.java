/*
 * Replays one link update for a label, a click callback and enabled and selected states when
 * invoked with a Composer, returning the callee's result.
 */
package it.subito.common.ui.compose.composables;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabelToggleComposable implements Function2 {

    public final String label;
    public final boolean enabled;
    public final boolean selected;
    public final Function0 onClick;
    public final int key;

    /**
     * Constructor arguments come in the order key, label, onClick, enabled, selected, the same
     * order LabelButtonComposable uses. Field declaration order differs, but only this parameter
     * order matters to callers.
     */
    public LabelToggleComposable(int key, String label, Function0 onClick, boolean enabled, boolean selected) {
        this.label = label;
        this.enabled = enabled;
        this.selected = selected;
        this.onClick = onClick;
        this.key = key;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        return CactusListItemViewKt.linkUpdate(this.key, composer, this.label, this.onClick, this.enabled, this.selected);
    }
}
