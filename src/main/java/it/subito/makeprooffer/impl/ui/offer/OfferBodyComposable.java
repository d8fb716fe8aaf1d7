/*
 * Draws the offer screen's default top bar and hands it a click callback built from the back
 * callback and the view model. The callback is kept in composition memory and is rebuilt only when
 * one of those two inputs changes, so recompositions reuse the same instance.
 */
package it.subito.makeprooffer.impl.ui.offer;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.lazy.LazyBase;

import it.subito.selvora.impl.filtersactivity.composable.ClickDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final class OfferBodyComposable implements Function2 {
    final Function0<Unit> onBack;
    final OfferViewModel viewModel;

    OfferBodyComposable(Function0<Unit> function0, OfferViewModel offerViewModel) {
        this.onBack = function0;
        this.viewModel = offerViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Low two bits equal to 2 mean no input changed. If the composer can also skip, the whole
        // body is skipped.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1503975658, intValue, -1, "it.subito.makeprooffer.impl.ui.offer.OfferScreen.<anonymous>.<anonymous> (OfferScreen.kt:94)");
            }
            composer.startReplaceGroup(-21822476);
            Function0<Unit> function0 = this.onBack;
            // The non-short-circuit | makes both changed checks run every time, so each records
            // its value in the composer.
            boolean changed = composer.changed((Object) function0) | composer.changedInstance(this.viewModel);
            OfferViewModel offerViewModel = this.viewModel;
            Object rememberedValue = composer.rememberedValue();
            // The callback is built on the first run, when the slot is empty, or after onBack or
            // the view model changes. Otherwise the stored instance is reused.
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ClickDispatcher((LazyBase) function0, offerViewModel, 1);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 function = (Function0) rememberedValue;
            composer.endReplaceGroup();
            OfferScreenKt.topBarDefault(function, composer);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
