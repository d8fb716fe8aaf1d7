/*
 * Content for the top bar's navigation slot: an IconButton with the shared back icon that calls
 * onBack on click, tagged "back" so UI tests can find it. It is skipped when Compose reports no
 * change and the composer can skip.
 */
package it.subito.makeprooffer.impl.ui.offer;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final class TopBarBackButtonComposable implements Function2 {
    final Function0<Unit> onBack;

    TopBarBackButtonComposable(Function0<Unit> function0) {
        this.onBack = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(94093555, intValue, -1, "it.subito.makeprooffer.impl.ui.offer.TopBar.<anonymous> (OfferScreen.kt:182)");
            }
            // Default mask 28 sets bits 2 to 4, so IconButton uses its own defaults for enabled,
            // colors and interactionSource rather than the false and nulls passed.
            IconButtonKt.IconButton(this.onBack, TestTagKt.testTag(Modifier.Companion, "back"), false, null, null, (Function2) ComposableSingletons.backIcon, composer, 196656, 28);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
