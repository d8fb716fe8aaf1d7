/*
 * Compose callback whose three untyped slots are cast by mode. For mode 0 the value is a Long and
 * the other two slots are callbacks. For any other mode the slots hold two Strings and a
 * UserProfileItem, which go to UserProfileScreenKt.UserProfileInfoRow.
 */
package it.subito.userdata.impl;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import it.subito.userprofile.impl.UserProfileItem;
import it.subito.userprofile.impl.ui.UserProfileScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/* Mode 0 recomposes the date dialog; any other mode recomposes a user profile row. */
public final class UserDataDialogComposable implements Function2 {
    public final int mode;
    public final Object $value;
    public final Object $onDateSelected;
    public final Object $onCancel;
    public final Modifier $this_UserDataRow;
    public final int $$changed;

    @Override
    public final Object invoke(Object override, Object other) {
        Composer composer = (Composer) override;
        ((Integer) other).intValue();
        switch (this.mode) {
            case 0:
                // The date dialog helper receives the raw changed flags, with $onCancel as the
                // Function0 and $onDateSelected as the Function1.
                return UserDataSettingsContentKt.recomposeDateDialog(this.$$changed, composer, this.$this_UserDataRow, (Long) this.$value, (Function0) this.$onCancel, (Function1) this.$onDateSelected);
            default:
                // The profile row instead gets the stored flags with 1 ORed in and passed through
                // updateChangedFlags, and invoke returns Unit itself.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                UserProfileScreenKt.UserProfileInfoRow((String) this.$value, (String) this.$onDateSelected, (UserProfileItem) this.$onCancel, this.$this_UserDataRow, composer, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }

    /**
     * Arguments fill the fields in the order value, onDateSelected, onCancel, whatever mode is
     * given.
     */
    public UserDataDialogComposable(Object value, Object onDateSelected, Object onCancel, Modifier modifier, int changed, int mode) {
        this.mode = mode;
        this.$value = value;
        this.$onDateSelected = onDateSelected;
        this.$onCancel = onCancel;
        this.$this_UserDataRow = modifier;
        this.$$changed = changed;
    }
}
