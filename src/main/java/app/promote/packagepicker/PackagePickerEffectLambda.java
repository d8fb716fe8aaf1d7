/*
 * Content lambda that draws TopBar with the captured onDismiss callback and with the title taken
 * from the captured view state's group info.
 */
package app.promote.packagepicker;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final class PackagePickerEffectLambda implements Function2 {
    final Function0<Unit> onDismiss;
    final PackagePickerViewState viewState;

    PackagePickerEffectLambda(Function0<Unit> onDismiss, PackagePickerViewState packagePickerViewState) {
        this.onDismiss = onDismiss;
        this.viewState = packagePickerViewState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // Skips the body when the low two bits are 2 and the composer allows skipping. Otherwise
        // the title is read from the view state each time the body runs, not when the lambda is
        // created.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-462762913, intValue, -1, "it.subito.promote.impl.talvitec.packagepicker.PackagePickerScreen.<anonymous> (PackagePickerScreen.kt:53)");
            }
            PackagePickerScreenKt.TopBar(composer, this.viewState.getGroupInfo().getTitle(), this.onDismiss);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
