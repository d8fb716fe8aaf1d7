/*
 * Shows the message of a SnackbarData as informative notification text with a fixed icon resource.
 * Only the message comes from the snackbar data. Every other setting is fixed here or left to the
 * library's defaults.
 */
package app.imagepicker;

import androidx.compose.material.SnackbarData;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ui.notification.CactusNotificationKt;
import ui.notification.Tone;

final class SnackbarMessageContent implements Function2 {
    final SnackbarData snackbarData;

    SnackbarMessageContent(SnackbarData snackbarData) {
        this.snackbarData = snackbarData;
    }

    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Skips when the low bits of changed equal 2 and the composer allows skipping.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1804308964, changed, -1, "it.example.imagepickercompose.impl.components.ComposableSingletons$ImagePickerSnackbarKt.lambda-1.<anonymous>.<anonymous> (ImagePickerSnackbar.kt:25)");
            }
            // Tone.Informative and the icon id are the only non-default styling choices. The
            // trailing numbers are the changed bits and the defaults mask for the many omitted
            // parameters.
            CactusNotificationKt.CactusNotificationText(this.snackbarData.getMessage(), null, 2131231797, false, null, false, null, Tone.Informative, null, null, null, 0L, null, null, composer, 12779520, 0, 16218);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
