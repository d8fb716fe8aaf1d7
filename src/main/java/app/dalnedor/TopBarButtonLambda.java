/*
 * Composable lambda body that draws an IconButton wired to the stored click callback, tagged
 * "topBarButton" for tests and filled by ComposableSingletons.lambda. When the changed flags and
 * the composer allow it, the whole body is skipped. While tracing is active, the body is bracketed
 * by trace events.
 */
package app.dalnedor;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final class TopBarButtonLambda implements Function2 {
    /**
     * Passed unchanged to the IconButton as its click handler.
     */
    final Function0<Unit> onClick;

    TopBarButtonLambda(final Function0<Unit> onClick) {
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        final int intValue = ((Number) o2).intValue();
        // When the low two bits of the flags equal 2 and the composer reports it may skip, nothing
        // is drawn and the composer jumps to the group end.
        if ((intValue & 0x3) == 0x2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        }
        else {
            // The start and end trace calls sit under the same tracing check, so each started
            // event gets its end.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1585764025, intValue, -1, "it.subito.transactions.impl.actions.addetailprotectionmodalv2.composable.NewBrameLinTopBar.<anonymous> (NewBrameLinTopBar.kt:30)");
            }
            IconButtonKt.IconButton(this.onClick, TestTagKt.testTag(Modifier.Companion, "topBarButton"), false, null, null, (Function2) ComposableSingletons.lambda, composer, 196656, 28);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
