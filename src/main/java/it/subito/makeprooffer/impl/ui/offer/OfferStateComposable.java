/*
 * Draws the default bottom bar, enabling it from the current state's isContinueEnabled and wiring
 * it to an action remembered per view model. The body is skipped entirely when Compose reports
 * nothing changed and the composer is skipping.
 */
package it.subito.makeprooffer.impl.ui.offer;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.providers2.DispatchingAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final class OfferStateComposable implements Function2 {
    final OfferUiState state;
    final OfferViewModel viewModel;

    OfferStateComposable(OfferUiState offerUiState, OfferViewModel offerViewModel) {
        this.state = offerUiState;
        this.viewModel = offerViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2142764181, intValue, -1, "it.subito.makeprooffer.impl.ui.offer.OfferScreen.<anonymous>.<anonymous> (OfferScreen.kt:102)");
            }
            // Read on every run, outside the remembered block, so the enabled flag follows the
            // latest state.
            boolean isContinueEnabled = this.state.isContinueEnabled();
            composer.startReplaceGroup(-21813187);
            OfferViewModel offerViewModel = this.viewModel;
            // Only the view model keys the remembered action, so a new state alone keeps the same
            // action instance.
            boolean changedInstance = composer.changedInstance(offerViewModel);
            Object rememberedValue = composer.rememberedValue();
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                // Built on the first run, when the slot is empty, or after the view model instance
                // changes.
                rememberedValue = new DispatchingAction(offerViewModel, 4);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 function0 = (Function0) rememberedValue;
            composer.endReplaceGroup();
            OfferScreenKt.bottomBarDefault(composer, isContinueEnabled, function0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
