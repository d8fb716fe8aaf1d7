/*
 * Restart lambda for two composables, picked by kind. Kind 0 calls
 * CategorySelectionComposables.TopBarTitle again with value as a PickerState. Any other kind calls
 * PayoutMethodsContent.updateHeaderPayout with value as a Modifier. value is cast per branch, so
 * it must match kind.
 */
package it.subito.categoryselection.impl;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import it.subito.transactions.impl.actions.sellershowpurchase.payout.PayoutMethodsContent;

public final class CategorySelectionDispatcher implements Function2 {
    public final int kind;
    public final Object value;
    public final int flags;

    /**
     * The kind is the third argument and the flags the second, the reverse of the field order.
     */
    public CategorySelectionDispatcher(Object obj, int i, int i2) {
        this.kind = i2;
        this.value = obj;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object dataSource, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) dataSource;
        Integer changed = (Integer) obj2;
        switch (i) {
            case 0:
                changed.intValue();
                // Sets the force bit so TopBarTitle redraws on restart.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                PickerState pickerState = (PickerState) this.value;
                CategorySelectionComposables.TopBarTitle(pickerState, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                changed.getClass();
                
                // The stored flags are passed without the force bit in this branch.
                return PayoutMethodsContent.updateHeaderPayout((Modifier)this.value, (Composer)dataSource, this.flags);
        }
    }
}
