/*
 * Replays CactusListItemViewKt.titleUpdate with a stored title, enabled and selected flags and
 * changed mask, returning that helper's result.
 */
package it.subito.common.ui.compose.composables;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class TextComposable implements Function2 {
    public final String title;
    public final boolean enabled;
    public final boolean selected;
    public final int changed;

    /**
     * The constructor takes changed second, but titleUpdate receives it first. enabled and
     * selected are both boolean, so their order must match the call in invoke.
     */
    public TextComposable(String title, int changed, boolean enabled, boolean selected) {
        this.title = title;
        this.enabled = enabled;
        this.selected = selected;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        return CactusListItemViewKt.titleUpdate(this.changed, composer, this.title, this.enabled, this.selected);
    }
}
