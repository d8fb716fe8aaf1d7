/*
 * Compose callback that calls UserDataSettingsContent again with the state and ten callbacks
 * captured at construction, in the same order the constructor takes them, then returns Unit. The
 * Integer it is invoked with is ignored.
 */
package it.subito.userdata.impl;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class UserDataSettingsScreenComposable implements Function2 {
    /**
     * First flags word: passed on with 1 ORed in and run through updateChangedFlags.
     */
    public final int $$changed;
    /**
     * Second flags word: run through updateChangedFlags as is, with no bit added.
     */
    public final int $$changed1;
    public final Function0 $onDateClick;
    public final Function1 $onDateSelected;
    public final Function0 $onDismissPicker;
    public final Function0 $onFavoritesClick;
    public final Function0 $onLocationClick;
    public final Function1 $onLocationSelected;
    /**
     * A Function0; it fills the same argument slot that UserDataSettingsContentComposable fills
     * with its presence click action.
     */
    public final Function0 $onPresenceChange;
    public final Function0 $onRetryClick;
    public final Function0 $onSaveClick;
    public final Function1 $onSelect;
    public final UserDataSettingsViewState $state;

    @Override
    public final Object invoke(Object override, Object other) {
        Composer composer = (Composer) override;
        ((Integer) other).intValue();
        // Argument order must stay aligned with the parameters of UserDataSettingsContent, because
        // many neighbouring callbacks share the Function0 type and a swap would still compile.
        UserDataSettingsContentKt.UserDataSettingsContent(this.$state, this.$onSelect, this.$onSaveClick, this.$onRetryClick, this.$onPresenceChange, this.$onFavoritesClick, this.$onDateClick, this.$onDateSelected, this.$onDismissPicker, this.$onLocationSelected, this.$onLocationClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed1));
        return Unit.INSTANCE;
    }

    public UserDataSettingsScreenComposable(UserDataSettingsViewState state, Function1 onSelect, Function0 onSaveClick, Function0 onRetryClick, Function0 onPresenceChange, Function0 onFavoritesClick, Function0 onDateClick, Function1 onDateSelected, Function0 onDismissPicker, Function1 onLocationSelected, Function0 onLocationClick, int changed, int changed1) {
        this.$state = state;
        this.$onSelect = onSelect;
        this.$onSaveClick = onSaveClick;
        this.$onRetryClick = onRetryClick;
        this.$onPresenceChange = onPresenceChange;
        this.$onFavoritesClick = onFavoritesClick;
        this.$onDateClick = onDateClick;
        this.$onDateSelected = onDateSelected;
        this.$onDismissPicker = onDismissPicker;
        this.$onLocationSelected = onLocationSelected;
        this.$onLocationClick = onLocationClick;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }
}
