/*
 * Restart lambda shared by two composables, with the target chosen by kind. Kind 0 calls
 * CategoryItemContent.CategoryItem again with the captured modifier, item and callback. Kind 1
 * calls UserDataSettingsContentKt.recomposeGenderForm. userState holds a CategorySelectionItem for
 * kind 0 and a GenderViewState for kind 1. It is cast on each invoke, so kind and state type must
 * match.
 */
package it.subito.categoryselection.impl;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import it.subito.userdata.impl.GenderViewState;
import it.subito.userdata.impl.UserDataSettingsContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CategorySelectionComposable implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final Object userState;
    public final Function1 onAction;
    /**
     * The changed bitmask from the original call. It is reused on each restart, not the one passed
     * to invoke.
     */
    public final int flags;

    public CategorySelectionComposable(Modifier modifier, CategorySelectionItem item, Function1 onAction, int flags) {
        kind = 0;
        this.modifier = modifier;
        this.userState = item;
        this.onAction = onAction;
        this.flags = flags;
    }

    /**
     * Sets kind 1. Note the parameter order differs from the kind 0 constructor: callback first,
     * modifier third.
     */
    public CategorySelectionComposable( Function1 onAction, GenderViewState state, Modifier modifier, int flags) {
        kind = 1;
        this.onAction = onAction;
        this.userState = state;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int kind = this.kind;
        Composer composer2 = (Composer) composer;
        ((Integer) changed).getClass();
        Function1 onAction;
        switch (kind) {
            case 0:
                // ORing in 1 sets the force bit, so the restarted CategoryItem runs its body
                // rather than skipping.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                CategorySelectionItem item = (CategorySelectionItem) userState;
                onAction = this.onAction;
                CategoryItemContent.CategoryItem(this.modifier, item, onAction, composer2, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Modifier modifier = this.modifier;
                int flags = this.flags;
                onAction = this.onAction;
                // For kind 1 the stored flags are passed unchanged, leaving any flag update to
                // recomposeGenderForm.
                return UserDataSettingsContentKt.recomposeGenderForm(flags, composer2, modifier, (GenderViewState) userState, onAction);
        }
    }
}
