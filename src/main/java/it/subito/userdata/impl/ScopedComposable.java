/*
 * Compose callback that, by mode, either recomposes the header personal data title on a Modifier
 * or calls PasswordExpiredScreenKt.topAppBarRestart with a Function0, passing the stored changed
 * flags; the Integer argument's value is ignored.
 */
package it.subito.userdata.impl;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.ui.passwordexpired.PasswordExpiredScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScopedComposable implements Function2 {
    public final int mode;
    public final Object $this_HeaderPersonalDataTitle;
    public final int $$changed;

    @Override
    public final Object invoke(Object override, Object other) {
        int mode = this.mode;
        Composer composer = (Composer) override;
        ((Integer) other).intValue();
        // The stored target is cast by mode, so mode 0 needs a Modifier and every other mode a
        // Function0.
        Object target = this.$this_HeaderPersonalDataTitle;
        switch (mode) {
            case 0:
                return UserDataSettingsContentKt.recomposeHeaderPersonalDataTitle((Modifier) target, composer, this.$$changed);
            default:
                return PasswordExpiredScreenKt.topAppBarRestart((Function0) target, composer, this.$$changed);
        }
    }

    public ScopedComposable(Object target, int changed, int mode) {
        this.mode = mode;
        this.$this_HeaderPersonalDataTitle = target;
        this.$$changed = changed;
    }
}
