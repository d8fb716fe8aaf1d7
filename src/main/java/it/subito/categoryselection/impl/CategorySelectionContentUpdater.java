/*
 * Captures the arguments of a CategorySelectionComposables.Content call: modifier, picker state,
 * select and close callbacks, and the changed flags. invoke forwards them all unchanged, except
 * that the force bit is set in the flags. The changed value the recomposer passes in is not used
 * beyond its cast.
 */
package it.subito.categoryselection.impl;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda: it calls Content again with the captured arguments when its scope
 * recomposes.
 */
public final class CategorySelectionContentUpdater implements Function2 {
    public final Modifier modifier;
    public final PickerState state;
    public final Function1 onSelect;
    public final Function1 onClose;
    public final int changedFlags;

    public CategorySelectionContentUpdater(Modifier modifier, PickerState state, Function1 onSelect, Function1 onClose, int changedFlags) {
        this.modifier = modifier;
        this.state = state;
        this.onSelect = onSelect;
        this.onClose = onClose;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).getClass();
        // Always forces the restarted call. For example, stored flags 0 become 1, so Content runs
        // instead of skipping on unchanged inputs.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Modifier modifier = this.modifier;
        PickerState pickerState = this.state;
        Function1 onSelect = this.onSelect;
        Function1 onClose = this.onClose;
        CategorySelectionComposables.Content(modifier, pickerState, onSelect, onClose, (Composer) composer, updateChangedFlags);

        return Unit.INSTANCE;
    }
}
