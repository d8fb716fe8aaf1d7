/*
 * Compose body for the seller-offer screen. It reads the current ElreVikState, builds click and
 * price-change callbacks bound to the fragment's model, and renders SellerOfferScaffold with them.
 * When the state reports loading, it also emits a loading dialog in the same composition. Reading
 * the values through State.getValue() subscribes this lambda to the state, so each new state
 * recomposes it.
 */
package it.subito.transactions.impl.actions.selleroffer.offer;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;

import app.compose.actions.RememberActions;

import it.subito.common.ui.compose.composables.CactusLoadingDialogKt;
import it.subito.transactions.impl.actions.selleroffer.offer.composable.SellerOfferScaffoldKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

final class SellerOfferContentComposable implements Function2 {
    final SellerOfferFragment fragment;
    final State<ElreVikState> state;

    SellerOfferContentComposable(SellerOfferFragment fragment, State<ElreVikState> state) {
        this.fragment = fragment;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // When the changed mask reports no change and the composer is skipping, the previous
        // output is kept.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2061572964, changed, -1, "it.subito.transactions.impl.actions.selleroffer.offer.SellerOfferFragment.onCreateView.<anonymous>.<anonymous> (SellerOfferFragment.kt:60)");
            }
            State<ElreVikState> state = this.state;
            // The price and base price are passed on as boxed Integers without unboxing, so a null
            // value reaches the scaffold unchanged.
            Integer priceInput = state.getValue().getPrice();
            String errorData = state.getValue().getPriceErrorMessage();
            boolean isEditPriceButtonEnabled = state.getValue().getButtonEnabled();
            Integer basePrice = state.getValue().getBasePrice();
            SnackbarState snackBarInput = state.getValue().getSnackbarState();
            SellerOfferFragment fragment = this.fragment;
            // rememberInputAction returns a no-argument callback that sends the given intent to
            // the model. The toolbar and the main button each get their own callback.
            Function0 onToolbarButtonClick = RememberActions.rememberInputAction(fragment, fragment.getModel(), ElreVikIntent.OnToolbarButtonClick.INSTANCE, composer, 384);
            Function0 onButtonClick = RememberActions.rememberInputAction(fragment, fragment.getModel(), ElreVikIntent.OnButtonClick.INSTANCE, composer, 384);
            SellerOfferPresenter presenter = fragment.getModel();
            // Keep the price-change function reference across recompositions
            composer.startReplaceGroup(-1294558305);
            Object objRememberedValue = composer.rememberedValue();
            if (objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = OnPriceChangedFactory.INSTANCE;
                composer.updateRememberedValue(objRememberedValue);
            }
            Function1 priceChangedFunction = (Function1) objRememberedValue;
            composer.endReplaceGroup();
            // rememberBlockAction binds the cached price-change function to the presenter, so
            // price edits in the scaffold reach the model.
            SellerOfferScaffoldKt.SellerOfferScaffold(basePrice, priceInput, isEditPriceButtonEnabled, onButtonClick, onToolbarButtonClick, RememberActions.rememberBlockAction(fragment, presenter, priceChangedFunction, composer, 384), null, errorData, snackBarInput, composer, 0, 64);
            // The loader carries the test tag "loader" and is emitted only while loading is true.
            if (state.getValue().getLoading()) {
                CactusLoadingDialogKt.CactusLoadingDialog(TestTagKt.testTag(Modifier.Companion, "loader"), 0L, composer, 6, 2);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
