/*
 * Supplies the Compose content lambda for AdDescriptionView. On each composition it remembers a
 * WeltaToDelegate callback bound to the view and passes it to
 * AdDescriptionComposables.AdDescription. The work is skipped only when the change flags and the
 * composer both allow it.
 */
package it.subito.addetail.impl.ui.blocks.description;

import app.addetail.description.AdDescriptionComposables;
import app.addetail.description.WeltaToDelegate;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final class AdDescriptionComposable implements Function2 {
    final AdDescriptionView this$0;

    AdDescriptionComposable(AdDescriptionView adDescriptionView) {
        this.this$0 = adDescriptionView;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The content is composed unless the low two bits of the change flags equal 2 and the
        // composer reports that it may skip. In that case the group is skipped with
        // skipToGroupEnd.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1114887494, intValue, -1, "it.subito.addetail.impl.ui.blocks.description.AdDescriptionView.ComposableContent.<anonymous> (AdDescriptionView.kt:27)");
            }
            // The replace group gives the remembered callback its own slot, so startReplaceGroup
            // and endReplaceGroup must stay paired around the remember block.
            composer.startReplaceGroup(-1976562453);
            AdDescriptionView adDescriptionView = this.this$0;
            boolean changed = composer.changed(adDescriptionView);
            Object objRememberedValue = composer.rememberedValue();
            // Reuse the remembered click callback unless the view changed.
            if (changed || objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new WeltaToDelegate(adDescriptionView, 0);
                composer.updateRememberedValue(objRememberedValue);
            }
            Function0 function0 = (Function0) objRememberedValue;
            composer.endReplaceGroup();
            AdDescriptionComposables.AdDescription(function0, null, null, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
