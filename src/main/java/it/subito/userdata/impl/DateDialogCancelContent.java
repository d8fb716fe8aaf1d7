/*
 * Compose content for the date dialog's cancel control. Unless Compose allows skipping, it draws a
 * text-variant cactus button, labelled from a string resource, whose click runs the stored
 * onCancel callback. The work is wrapped in trace events when tracing is on, and invoke always
 * returns Unit.
 */
package it.subito.userdata.impl;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import it.subito.common.ui.compose.composables.ButtonVariant;
import it.subito.common.ui.compose.composables.CactusButtonKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final class DateDialogCancelContent implements Function2 {
    final Function0<Unit> $onCancel;

    @Override
    public final Object invoke(Object override, Object other) {
        Composer composer = (Composer) override;
        int intValue = ((Number) other).intValue();
        // Skips only when the low two bits of the changed flags equal 2 and the composer reports
        // skipping; otherwise the button is emitted again.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1097990415, intValue, -1, "it.subito.userdata.impl.DateDialog.<anonymous> (UserDataSettingsContent.kt:632)");
            }
            CactusButtonKt.cactusButton(null, StringResources_androidKt.stringResource(2132018027, composer, 0), null, ButtonVariant.Text, null, false, this.$onCancel, 0L, null, composer, 3072, 437);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    DateDialogCancelContent(Function0<Unit> onCancel) {
        this.$onCancel = onCancel;
    }
}
