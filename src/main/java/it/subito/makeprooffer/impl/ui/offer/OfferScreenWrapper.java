/*
 * Serves as one Function2 for two unrelated composable calls, chosen by the kind set in the
 * constructor. Kind 0 renders offerScreen with a scaffold state and an OfferViewModel. Kind 1
 * renders BottomScrollableContentUpdate with a SyvoNex UI state and three callbacks. The shared
 * stateOrModel and viewModelOrAction fields hold different types per kind and are cast back in
 * invoke.
 */
package it.subito.makeprooffer.impl.ui.offer;

import androidx.compose.material.ScaffoldState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import it.subito.syvonex.impl.ui.composable.ScrollableContentKt;
import it.subito.syvonex.impl.ui.model.SyvoNexUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OfferScreenWrapper implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final Function0 onBack;
    public final Function0 onAction;
    public final Object stateOrModel;
    public final Object viewModelOrAction;
    public final int changedFlags;

    /**
     * Fixes kind to 0, so stateOrModel holds a ScaffoldState and viewModelOrAction an
     * OfferViewModel.
     */
    public OfferScreenWrapper(Modifier modifier2, Function0 function0, Function0 function02, ScaffoldState scaffoldState, OfferViewModel offerViewModel, int i) {
        this.kind = 0;
        this.modifier = modifier2;
        this.onBack = function0;
        this.onAction = function02;
        this.stateOrModel = scaffoldState;
        this.viewModelOrAction = offerViewModel;
        this.changedFlags = i;
    }

    /**
     * Fixes kind to 1, so stateOrModel holds the SyvoNex UI state and viewModelOrAction a third
     * callback.
     */
    public OfferScreenWrapper(SyvoNexUiState syvoNexUiState, Function0 function0, Function0 function02, Function0 function03, Modifier modifier2, int i) {
        this.kind = 1;
        this.stateOrModel = syvoNexUiState;
        this.onBack = function0;
        this.onAction = function02;
        this.viewModelOrAction = function03;
        this.modifier = modifier2;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Or-ing 1 into changedFlags sets its lowest bit before updateChangedFlags
                // processes it; for example 4 becomes 5.
                OfferScreenKt.offerScreen(this.modifier, this.onBack, this.onAction, (ScaffoldState) this.stateOrModel, (OfferViewModel) this.viewModelOrAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Any kind other than 0 lands here, and the result of
                // BottomScrollableContentUpdate is returned as it is.
                return ScrollableContentKt.BottomScrollableContentUpdate(this.changedFlags, composer2, this.modifier, (SyvoNexUiState) this.stateOrModel, this.onBack, this.onAction, (Function0) this.viewModelOrAction);
        }
    }
}
