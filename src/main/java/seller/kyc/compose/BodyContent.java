/*
 * Renders the bottom-bar slot of a Compose scaffold from the view state's ui state, using
 * callbacks captured at construction. Loading emits an empty group, Content draws
 * SellerKYCStepTwoBottomBar with onRetry and onContent, and Error draws the step-one error bar
 * with onError. Each branch opens and closes its own replace group with a distinct key so the
 * composer can tell them apart when the state changes.
 */
package seller.kyc.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.ui.compose.ComposeErrors;

import it.subito.transactions.impl.actions.sellershowpurchase.steptwo.SellerKYCStepTwoUiState;
import it.subito.transactions.impl.actions.sellershowpurchase.steptwo.SellerKYCStepTwoViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import seller.kyc.composables.SellerKycStepOneComposables;

final class BodyContent implements Function2 {
    final SellerKYCStepTwoViewState viewState;
    final Function0<Unit> onRetry;
    final Function0<Unit> onContent;
    final Function0<Unit> onError;

    BodyContent(SellerKYCStepTwoViewState sellerKYCStepTwoViewState, Function0<Unit> function0, Function0<Unit> function02, Function0<Unit> function03) {
        this.viewState = sellerKYCStepTwoViewState;
        this.onRetry = function0;
        this.onContent = function02;
        this.onError = function03;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int changed = ((Number) o1).intValue();
        // The body is skipped only when the low two bits of changed equal 2 and the composer is
        // skipping; changed = 2 gives 2 & 3 = 2 and may skip, while changed = 0 always runs the
        // body.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-209434963, changed, -1, "it.subito.transactions.impl.actions.sellershowpurchase.steptwo.composable.SellerKYCStepTwoScaffold.<anonymous> (SellerKYCStepTwoScaffold.kt:67)");
            }
            SellerKYCStepTwoUiState uiState = viewState.getUiState();
            switch (uiState) {
                case Loading: {
                    // Loading draws nothing but still keeps its own keyed group.
                    composer.startReplaceGroup(-106092206);
                    composer.endReplaceGroup();
                    break;
                }
                case Content: {
                    composer.startReplaceGroup(-106091025);
                    SellerKYCStepTwoScaffoldKt.SellerKYCStepTwoBottomBar(this.onRetry, this.onContent, composer);
                    composer.endReplaceGroup();
                    break;
                }
                case Error: {
                    composer.startReplaceGroup(-106085099);
                    SellerKycStepOneComposables.SellerKycStepOneBottomBarError(0, composer, null, this.onError);
                    composer.endReplaceGroup();
                    break;
                }
                default: {
                    // Any other ui state ends the call with the exception built by
                    // ComposeErrors.unexpectedState.
                    throw ComposeErrors.unexpectedState(composer, -106093579);
                }
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
