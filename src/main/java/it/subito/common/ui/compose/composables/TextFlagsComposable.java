/*
 * Replays CactusListItemViewKt.subTitleUpdate with a stored subtitle, enabled and selected flags
 * and changed mask, returning the helper's result to Compose.
 */
package it.subito.common.ui.compose.composables;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class TextFlagsComposable implements Function2 {
    public final String subtitle;
    public final boolean enabled;
    public final boolean selected;
    public final int changed;

    /**
     * changed is the second constructor parameter but the first argument of subTitleUpdate. The
     * two booleans are given enabled first, then selected, in both places.
     */
    public TextFlagsComposable(String subtitle, int changed, boolean enabled, boolean selected) {
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.selected = selected;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        return CactusListItemViewKt.subTitleUpdate(this.changed, composer, this.subtitle, this.enabled, this.selected);
    }
}
