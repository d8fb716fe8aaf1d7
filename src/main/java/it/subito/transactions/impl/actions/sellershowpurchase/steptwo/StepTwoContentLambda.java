/*
 * Renders the step two screen during composition. On each call it either keeps the previous output
 * when Compose allows skipping, or remembers five actions and passes them to
 * SellerKYCStepTwoScaffold together with the captured state and scaffold state. Each action is
 * remembered from the fragment, its model and one intent singleton.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.steptwo;

import androidx.compose.material.ScaffoldState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.compose.actions.RememberActions;
import seller.kyc.compose.SellerKYCStepTwoScaffoldKt;

// Composable content of the step two screen, wiring each view intent to the scaffold.
final class StepTwoContentLambda implements Function2 {
    /**
     * These values are captured from the creating fragment and forwarded unchanged on every run.
     */
    final SellerKYCStepTwoFragment fragment;
    final SellerKYCStepTwoViewState state;
    final ScaffoldState scaffoldState;

    StepTwoContentLambda(SellerKYCStepTwoFragment fragment, SellerKYCStepTwoViewState state, ScaffoldState scaffoldState) {
        this.fragment = fragment;
        this.state = state;
        this.scaffoldState = scaffoldState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Compose's change flags arrive boxed, and only the low two bits are checked.
        int intValue = ((Number) changedArg).intValue();
        // A value of 2 in those bits together with a skipping composer sends control to
        // skipToGroupEnd, which reuses the earlier output.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            // Tracing starts and ends under the same check, so the two calls stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2103543956, intValue, -1, "it.subito.transactions.impl.actions.sellershowpurchase.steptwo.SellerKYCStepTwoFragment.onCreateView.<anonymous>.<anonymous> (SellerKYCStepTwoFragment.kt:84)");
            }
            final SellerKYCStepTwoFragment sellerKYCStepTwoFragment = this.fragment;
            // Order matters because the parameters are positional: address field, label button,
            // back button, toolbar button, then retry. Swapping any two would attach an intent to
            // the wrong callback.
            SellerKYCStepTwoScaffoldKt.SellerKYCStepTwoScaffold(RememberActions.rememberInputAction(sellerKYCStepTwoFragment, sellerKYCStepTwoFragment.getModel(), SellerKYCStepTwoViewIntent.OnAddressFieldClicked.INSTANCE, composer, 384), RememberActions.rememberInputAction(sellerKYCStepTwoFragment, sellerKYCStepTwoFragment.getModel(), SellerKYCStepTwoViewIntent.OnLabelButtonClicked.INSTANCE, composer, 384), RememberActions.rememberInputAction(sellerKYCStepTwoFragment, sellerKYCStepTwoFragment.getModel(), SellerKYCStepTwoViewIntent.OnBackButtonClicked.INSTANCE, composer, 384), RememberActions.rememberInputAction(sellerKYCStepTwoFragment, sellerKYCStepTwoFragment.getModel(), SellerKYCStepTwoViewIntent.OnToolbarButtonClicked.INSTANCE, composer, 384), RememberActions.rememberInputAction(sellerKYCStepTwoFragment, sellerKYCStepTwoFragment.getModel(), SellerKYCStepTwoViewIntent.OnRetryButtonClicked.INSTANCE, composer, 384), state, null, scaffoldState, composer, 0, 64);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
