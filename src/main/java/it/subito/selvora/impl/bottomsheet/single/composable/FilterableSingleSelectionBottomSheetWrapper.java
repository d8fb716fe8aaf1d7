/*
 * Restart lambda that lets Compose re-run FilterSelectionSingleChoiceItem on its own, using the
 * title, selected flag, callback and modifier stored when it was created.
 */
package it.subito.selvora.impl.bottomsheet.single.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FilterableSingleSelectionBottomSheetWrapper implements Function2 {
    public final String title;
    public final boolean selected;
    /**
     * Passed to the item as its third argument.
     */
    public final Function0 onDismiss;
    public final Modifier modifier;
    /**
     * Change bitmask of the first call, reused for every re-run.
     */
    public final int changedFlags;

    public FilterableSingleSelectionBottomSheetWrapper(String title, boolean selected, Function0 onDismiss, Modifier modifier, int changedFlags) {
        this.title = title;
        this.selected = selected;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The change int from Compose is unboxed but not used; only changedFlags decides the flags
        // passed on.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Setting bit 0 forces the item to run rather than skip.
        FilterSelectionSingleChoiceItemKt.FilterSelectionSingleChoiceItem(this.title, this.selected, this.onDismiss, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), 0);
        return Unit.INSTANCE;
    }
}
