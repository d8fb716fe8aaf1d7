/*
 * Compose callback that replays recomposeCactusSwitch with the checked flag, change callback,
 * Modifier and changed flags captured at construction. It ignores the Integer argument and returns
 * the helper's result.
 */
package it.subito.userdata.impl;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class UserDataToggleComposable implements Function2 {
    public final boolean $checked;
    public final Function1 $onChange;
    public final Modifier $this_UserDataToggle;
    public final int $$changed;

    @Override
    public final Object invoke(Object override, Object other) {
        Composer composer = (Composer) override;
        ((Integer) other).intValue();
        // The helper takes flags, composer, Modifier, callback and then checked, unlike the
        // constructor's callback-first order.
        return UserDataSettingsContentKt.recomposeCactusSwitch(this.$$changed, composer, this.$this_UserDataToggle, this.$onChange, this.$checked);
    }

    public UserDataToggleComposable(Function1 onChange, boolean checked, Modifier modifier, int changed) {
        this.$onChange = onChange;
        this.$checked = checked;
        this.$this_UserDataToggle = modifier;
        this.$$changed = changed;
    }
}
