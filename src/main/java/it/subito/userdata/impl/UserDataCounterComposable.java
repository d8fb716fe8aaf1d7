/*
 * Compose callback that replays recomposeSettingRow with the value, item count, initial value,
 * change callback, Modifier and enabled flag captured at construction. The Integer argument is
 * ignored and the helper's result is returned.
 */
package it.subito.userdata.impl;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class UserDataCounterComposable implements Function2 {
    public final boolean $enabled;
    public final int $itemCount;
    /**
     * Boxed, so it may be null; it is passed through unchanged.
     */
    public final Integer $initialValue;
    public final Function1 $onChange;
    public final Modifier $this_UserDataCounter;
    public final int $value;
    public final int $$changed;

    @Override
    public final Object invoke(Object override, Object other) {
        Composer composer = (Composer) override;
        ((Integer) other).intValue();
        // Argument order here differs from the constructor's: the changed flags and composer come
        // before the Modifier, and enabled comes last.
        return UserDataSettingsContentKt.recomposeSettingRow(this.$value, this.$itemCount, this.$$changed, composer, this.$this_UserDataCounter, this.$initialValue, this.$onChange, this.$enabled);
    }

    public UserDataCounterComposable(int value, int itemCount, Integer initialValue, boolean enabled, Function1 onChange, Modifier modifier, int changed) {
        this.$value = value;
        this.$itemCount = itemCount;
        this.$initialValue = initialValue;
        this.$enabled = enabled;
        this.$onChange = onChange;
        this.$this_UserDataCounter = modifier;
        this.$$changed = changed;
    }
}
