/*
 * Content lambda that draws the package picker's BottomBar, handing it the captured onDismiss
 * callback.
 */
package app.promote.packagepicker;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final class PackagePickerDismissLambda implements Function2 {
    final Function0<Unit> onDismiss;

    PackagePickerDismissLambda(Function0<Unit> onDismiss) {
        this.onDismiss = onDismiss;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // When the low two bits of the mask equal 2, no argument changed. If the composer also
        // allows skipping, the earlier output is kept and BottomBar is not called. Trace events
        // are only emitted while a trace is recording.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(700818272, intValue, -1, "it.subito.promote.impl.talvitec.packagepicker.PackagePickerScreen.<anonymous> (PackagePickerScreen.kt:59)");
            }
            PackagePickerScreenKt.BottomBar(this.onDismiss, composer);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
