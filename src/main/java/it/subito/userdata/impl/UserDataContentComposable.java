/*
 * Compose callback that replays recomposeLocationForm with the view state, action callback,
 * Modifier and changed flags captured at construction. It ignores the Integer it is invoked with
 * and returns the helper's result.
 */
package it.subito.userdata.impl;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class UserDataContentComposable implements Function2 {
    public final int $$changed;
    public final Function0 $onAction;
    public final Modifier $this_UserDataContent;
    public final LocationViewState $viewState;

    @Override
    public final Object invoke(Object override, Object other) {
        Composer composer = (Composer) override;
        ((Integer) other).intValue();
        // The helper takes the changed flags first and the Modifier third, an order unlike the
        // constructor's.
        return UserDataSettingsContentKt.recomposeLocationForm(this.$$changed, composer, this.$this_UserDataContent, this.$viewState, this.$onAction);
    }

    public UserDataContentComposable(LocationViewState viewState, Function0 onAction, Modifier modifier, int changed) {
        this.$viewState = viewState;
        this.$onAction = onAction;
        this.$this_UserDataContent = modifier;
        this.$$changed = changed;
    }
}
