/*
 * A composable body, called with a composer and a change mask, that draws the password strength
 * meter from the presenter's strength state. It draws nothing while that state holds null.
 */
package it.subito.signup.impl;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import compose.PasswordStrengthMeterKt;
import compose.Priority;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class PasswordStrengthMeterContent implements Function2 {
    final SignUpActivity activity;

    PasswordStrengthMeterContent(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The low two bits of the mask equal 2 when no input changed. If the composer is also
        // skipping, the whole group is skipped.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(634944908, changed, -1, "it.subito.signup.impl.SignUpActivity.displayPasswordStrengthMeter.<anonymous>.<anonymous> (SignUpActivity.kt:331)");
            }
            // Reading the state's value during composition makes Compose run this body again when
            // the strength changes.
            Priority passwordStrength = this.activity.getPresenter().getPasswordStrength().getValue();
            if (passwordStrength != null) {
                // The trailing 0 and 2 are the change flags and the defaults mask, which leaves
                // the second parameter at its default.
                PasswordStrengthMeterKt.PasswordStrengthMeterColumn(passwordStrength, null, composer, 0, 2);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
