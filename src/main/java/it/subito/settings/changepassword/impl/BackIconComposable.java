/*
 * Draws the automirrored filled back-arrow icon as a parameterless composable held in one shared
 * instance, passing "indietro" as its content description.
 */
package it.subito.settings.changepassword.impl;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class BackIconComposable implements Function2 {
    public static final BackIconComposable INSTANCE = new BackIconComposable();

    public BackIconComposable() {
    }

    public final void invoke(Composer composer, int i) {
        // The body is skipped only when the low two bits of i equal 2 and the composer allows
        // skipping. For example, i = 2 gives 2 & 3 = 2 and may skip, while i = 3 gives 3 and
        // always draws.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1427249883, i, -1, "it.subito.settings.changepassword.impl.ComposableSingletons$ChangePasswordScreenKt.lambda-4.<anonymous> (ChangePasswordScreen.kt:344)");
            }
            IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "indietro", null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    @Override 
    public final Object invoke(Object obj, Object obj2) {
        // Casts the untyped arguments to Composer and an unboxed int, then returns Unit because
        // the typed call yields nothing.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
