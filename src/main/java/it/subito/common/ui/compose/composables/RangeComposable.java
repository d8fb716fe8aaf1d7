/*
 * Holds the arguments of a labelled, selectable item with a click callback and replays one of two
 * composables. Kind 0 goes to bannerTitleWithFlags and any other kind goes to
 * FilterSelectionRangeChoiceItem. Unlike the other kind-switched classes here, kind is a
 * constructor argument, so the caller chooses the target directly.
 */
package it.subito.common.ui.compose.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import it.subito.selvora.impl.bottomsheet.range.composable.RangeChoiceItemKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RangeComposable implements Function2 {
    /**
     * Only 0 is tested, so 1 and any other value, such as 5, both reach the
     * FilterSelectionRangeChoiceItem branch.
     */
    public final int kind;
    public final String label;
    public final boolean selected;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changed;

    public RangeComposable(String label, boolean selected, Function0 onClick, Modifier modifier, int changed, int kind) {
        this.kind = kind;
        this.label = label;
        this.selected = selected;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // This branch passes the raw mask, leaving flag handling to the helper, and
                // returns the helper's own result.
                return CactusPromoBannerKt.bannerTitleWithFlags(changed, composer, modifier, label, onClick, selected);
            }
            default: {
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // This branch sets bit 0 itself before updateChangedFlags and returns Unit after
                // the call.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                RangeChoiceItemKt.FilterSelectionRangeChoiceItem(updateChangedFlags, composer2, modifier, label, onClick, selected);
                return Unit.INSTANCE;
            }
        }
    }
}
