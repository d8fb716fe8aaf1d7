package it.subito.selvora.impl.filtersactivity.composable;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Supplies the navigation slot of the top bar: an icon button that runs the given click handler
 * and shows the shared top-bar navigation icon.
 */
final class TopBarCloseButtonContent implements Function2 {

    final Function0<Unit> onClick;

    TopBarCloseButtonContent(Function0<Unit> onClick) {
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips to the group end only when the mask's low two bits are 2 and the composer is
        // skipping. For example, 2 skips, while 3 redraws the button.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1204580308, intValue, -1, "it.subito.selvora.impl.filtersactivity.composable.SelvoRaTopBar.<anonymous> (SelvoRaTopBar.kt:44)");
            }
            // The handler is passed straight through without being remembered, so its identity is
            // whatever the creator of this content supplied.
            IconButtonKt.IconButton(this.onClick, null, false, null, null, SelvoRaTopBarComposables.TopBarNavigationIcon, composer, 196608, 30);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
