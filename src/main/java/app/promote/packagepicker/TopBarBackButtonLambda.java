/*
 * Content lambda for the top bar's navigation slot. It draws an IconButton that runs the captured
 * onBack when clicked, is tagged toolbarBackButton for UI tests, and shows the shared icon lambda.
 */
package app.promote.packagepicker;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final class TopBarBackButtonLambda implements Function2 {
    final Function0<Unit> onBack;

    TopBarBackButtonLambda(Function0<Unit> onBack) {
        this.onBack = onBack;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // Skips when the low two bits are 2 and the composer allows it, so the button is not
        // rebuilt when nothing changed. Trace calls only fire while a trace is recording.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1096204797, intValue, -1, "it.subito.promote.impl.talvitec.packagepicker.TopBar.<anonymous> (PackagePickerScreen.kt:108)");
            }
            IconButtonKt.IconButton(this.onBack, TestTagKt.testTag(Modifier.Companion, "toolbarBackButton"), false, null, null, (Function2) PackagePickerComposables.iconLambda, composer, 196656, 28);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
