/*
 * Composable content that draws the filled Close icon with a fixed content description, kept as a
 * stateless singleton behind a composable lambda.
 */
package app.ui.passwordexpired;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class CloseIconContent implements Function2 {
    public static final CloseIconContent INSTANCE = new CloseIconContent();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer it = (Composer) composerArg;
        int dirty = ((Number) changedArg).intValue();
        // Skips when the low two bits of the changed flags equal 2 and the composer may skip. For
        // example, changed 2 with skipping allowed skips; changed 0 gives 0 and goes on to draw.
        if ((dirty & 3) == 2 && it.getSkipping()) {
            it.skipToGroupEnd();
        } else {
            // Trace events bracket the drawing only while a trace is recording; the key is the
            // same one its composable lambda is registered with.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1781775244, dirty, -1, "it.subito.login.impl.passwordexpired.ComposableSingletons$PasswordExpiredScreenKt.lambda-2.<anonymous> (PasswordExpiredScreen.kt:84)");
            }

            String contentDescription = "indietro";

            Icons.Filled $this$getClose$iv = Icons.Filled.INSTANCE;

            IconKt.Icon_ww6aTOc(CloseKt.getClose($this$getClose$iv), contentDescription, null, 0L, it, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        return Unit.INSTANCE;
    }

    public CloseIconContent() {}
}
