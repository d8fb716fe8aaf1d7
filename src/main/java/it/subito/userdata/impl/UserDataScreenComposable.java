/*
 * Compose callback that replays recomposeScrollableContent with the form state, seven callbacks,
 * Modifier and changed flags captured at construction. It ignores the Integer it is invoked with
 * and returns the helper's result.
 */
package it.subito.userdata.impl;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class UserDataScreenComposable implements Function2 {
    public final int $$changed;
    public final Function0 $onDateClick;
    public final Function0 $onDismissPicker;
    public final Function0 $onFavoritesClick;
    public final Function0 $onRetryClick;
    public final Function0 $onSaveClick;
    public final Modifier $this_UserDataScreen;
    public final Function1 $onItemSelected;
    /**
     * A Function1, unlike the Function0 presence callback held by
     * UserDataSettingsScreenComposable.
     */
    public final Function1 $onPresenceChange;
    public final UserDataFormViewState $state;

    @Override
    public final Object invoke(Object override, Object other) {
        Composer composer = (Composer) override;
        ((Integer) other).intValue();
        // The helper's order differs from the constructor's. After the flags, composer, Modifier
        // and state come save, retry, favorites, date and dismiss, then the two Function1
        // callbacks for item selection and presence change. Reordering one side without the other
        // silently swaps callbacks of the same type.
        return UserDataSettingsContentKt.recomposeScrollableContent(this.$$changed, composer, this.$this_UserDataScreen, this.$state, this.$onSaveClick, this.$onRetryClick, this.$onFavoritesClick, this.$onDateClick, this.$onDismissPicker, this.$onItemSelected, this.$onPresenceChange);
    }

    public UserDataScreenComposable(UserDataFormViewState state, Function1 onItemSelected, Function0 onSaveClick, Function0 onRetryClick, Function1 onPresenceChange, Function0 onFavoritesClick, Function0 onDateClick, Function0 onDismissPicker, Modifier modifier, int changed) {
        this.$state = state;
        this.$onItemSelected = onItemSelected;
        this.$onSaveClick = onSaveClick;
        this.$onRetryClick = onRetryClick;
        this.$onPresenceChange = onPresenceChange;
        this.$onFavoritesClick = onFavoritesClick;
        this.$onDateClick = onDateClick;
        this.$onDismissPicker = onDismissPicker;
        this.$this_UserDataScreen = modifier;
        this.$$changed = changed;
    }
}
