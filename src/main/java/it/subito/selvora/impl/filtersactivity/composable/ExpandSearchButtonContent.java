/*
 * Stateless singleton content that renders ExpandSearchRow with a click handler remembered across
 * recompositions. It skips its body when the change mask reports nothing new and the composer
 * allows skipping.
 */
package it.subito.selvora.impl.filtersactivity.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import app.ui.theme.FallbackProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final class ExpandSearchButtonContent implements Function2 {
    public static final ExpandSearchButtonContent INSTANCE = new ExpandSearchButtonContent();

    public ExpandSearchButtonContent() {
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips only when the low two bits are exactly 2 and the composer is skipping. For
        // example, 6 & 3 = 2 may skip, while 3 & 3 = 3 always composes.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-109047407, intValue, -1, "it.subito.selvora.impl.filtersactivity.composable.ComposableSingletons$ExpandSearchRowKt.lambda-2.<anonymous> (ExpandSearchRow.kt:62)");
            }
            // The replace group gives the remembered FallbackProvider a fixed slot. The Empty
            // check creates it only on first composition, so later passes reuse one instance and
            // the callback identity stays stable.
            composer.startReplaceGroup(-1490121749);
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new FallbackProvider(2);
                composer.updateRememberedValue(rememberedValue);
            }
            composer.endReplaceGroup();
            // The remembered object is forwarded as the Function0 handler, with 6, 2 and null
            // passed as given.
            ExpandSearchRow.ExpandSearchRow(6, 2, composer, null, (Function0) rememberedValue);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
