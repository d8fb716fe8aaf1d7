/*
 * Compose callback that takes a Composer and an Integer and ignores the Integer's value. By mode,
 * it either recomposes the header personal data subtitle on a Modifier or calls
 * PasswordExpiredScreenKt.imageRestart on a ColumnScopeInstance, and it passes the stored changed
 * flags to either call.
 */
package it.subito.userdata.impl;

import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.ui.passwordexpired.PasswordExpiredScreenKt;

import kotlin.jvm.functions.Function2;

public final class ColumnScopedComposable implements Function2 {
    public final int mode;
    public final Object $this_HeaderPersonalDataSubtitle;
    public final int $$changed;

    @Override
    public final Object invoke(Object override, Object other) {
        int mode = this.mode;
        Composer composer = (Composer) override;
        ((Integer) other).intValue();
        // The target is cast by mode, so whoever builds this must pair mode 0 with a Modifier and
        // any other mode with a ColumnScopeInstance, or invoke throws.
        Object target = this.$this_HeaderPersonalDataSubtitle;
        switch (mode) {
            case 0:
                return UserDataSettingsContentKt.recomposeHeaderPersonalDataSubtitle((Modifier) target, composer, this.$$changed);
            default:
                return PasswordExpiredScreenKt.imageRestart(this.$$changed, (ColumnScopeInstance) target, composer);
        }
    }

    public ColumnScopedComposable(Object target, int changed, int mode) {
        this.mode = mode;
        this.$this_HeaderPersonalDataSubtitle = target;
        this.$$changed = changed;
    }
}
