/*
 * Restart lambda that calls CategorySelectionComposables.TopBarIcon again with the captured picker
 * state, confirm callback and changed flags.
 */
package it.subito.categoryselection.impl;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CategorySelectionSectionContent implements Function2 {
    public final PickerState state;
    public final Function0 onConfirm;
    public final int flags;

    public CategorySelectionSectionContent(PickerState state, Function0 onConfirm, int flags) {
        this.state = state;
        this.onConfirm = onConfirm;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object obj2) {
        ((Integer) obj2).intValue();
        Composer composer2 = (Composer) composer;
        // ORing in 1 forces TopBarIcon to run its body on restart, even when its inputs are
        // unchanged.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        PickerState pickerState = this.state;
        Function0 onConfirm = this.onConfirm;
        CategorySelectionComposables.TopBarIcon(pickerState, onConfirm, composer2, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
