/*
 * Compose content lambda that draws the multiple-choice sheet footer with the localized done
 * title. It passes through the enabled flag and click handler captured at construction.
 */
package it.subito.selvora.impl.bottomsheet.multiple.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import app.compose2.FilterSelectionBottomSheetFooter;
import it.subito.selvora.impl.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final class FilterableContentLambda implements Function2 {
    final boolean enabled;
    final Function0<Unit> onClick;

    FilterableContentLambda(boolean enabled, Function0<Unit> onClick) {
        this.enabled = enabled;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();

        // When the low two bits of the changed mask equal 2 and the composer may skip, the group
        // is skipped and no footer is emitted; e.g. mask 6 gives 6 & 3 = 2.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1724743576, intValue, -1, "it.subito.selvora.impl.bottomsheet.multiple.composable.FilterableMultipleSelectionBottomSheetContent.<anonymous> (FilterableMultipleSelectionBottomSheetContent.kt:32)");
            }

            String title = StringResources_androidKt.stringResource(R.string.multiple_choice_filter_done_title, composer, 0);
            // Footer gets the captured enabled flag and onClick unchanged, so whoever builds this
            // lambda decides both.
            FilterSelectionBottomSheetFooter.Footer(title, enabled, false, onClick, null, composer, 384, 16);
            // Ends the trace only when one is running, mirroring the start above.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        return Unit.INSTANCE;
    }
}
