/*
 * Renders the step one screen during composition. On each call it either reuses the previous
 * output when Compose allows skipping, or remembers nine actions and passes them to
 * SellerKycStepOneScaffold together with the captured state, scroll state and scaffold state. Each
 * action is remembered from the fragment, its model and one intent singleton, which ties every
 * scaffold callback to a specific step one intent. Trace events bracket the work only while a
 * trace is active.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.stepone;

import androidx.compose.foundation.ScrollState;
import androidx.compose.material.ScaffoldState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.compose.actions.RememberActions;
import app.selmerex.ui.SellerKycStepOneScaffoldKt;

// Composable content of the step one screen, wiring each view intent to the scaffold.
final class StepOneContentLambda implements Function2 {
    /**
     * These values are captured from the creating fragment. The same state object is passed
     * unchanged to the scaffold on every run of this lambda.
     */
    final SellerKYCStepOneFragment fragment;
    final SellerKYCStepOneViewState state;
    final ScrollState scrollState;
    final ScaffoldState scaffoldState;

    StepOneContentLambda(SellerKYCStepOneFragment fragment, SellerKYCStepOneViewState state, ScrollState scrollState, ScaffoldState scaffoldState) {
        this.fragment = fragment;
        this.state = state;
        this.scrollState = scrollState;
        this.scaffoldState = scaffoldState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The second argument carries Compose's change flags boxed as a Number, and only its low
        // two bits are tested below.
        int intValue = ((Number) changedArg).intValue();
        // When the low two bits equal 2 and the composer is skipping, the earlier output is kept
        // through skipToGroupEnd and none of the work below runs.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            // The end call sits under the same check as the start call, so trace start and end
            // stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(85214330, intValue, -1, "it.subito.transactions.impl.actions.sellershowpurchase.stepone.SellerKYCStepOneFragment.onCreateView.<anonymous>.<anonymous> (SellerKYCStepOneFragment.kt:112)");
            }
            final SellerKYCStepOneFragment sellerKYCStepOneFragment = this.fragment;
            // Arguments are positional, so the nine actions must stay in this order to reach the
            // matching scaffold callbacks: toolbar, info icon, accept, refuse, confirm, retry,
            // user link, transfer method link and terms link. getModel() is called once for each
            // action.
            SellerKycStepOneScaffoldKt.SellerKycStepOneScaffold(RememberActions.rememberInputAction(sellerKYCStepOneFragment, sellerKYCStepOneFragment.getModel(), SellerKYCStepOneViewIntent.OnToolbarButtonClicked.INSTANCE, composer, 384), RememberActions.rememberInputAction(sellerKYCStepOneFragment, sellerKYCStepOneFragment.getModel(), SellerKYCStepOneViewIntent.OnInfoIconClicked.INSTANCE, composer, 384), RememberActions.rememberInputAction(sellerKYCStepOneFragment, sellerKYCStepOneFragment.getModel(), SellerKYCStepOneViewIntent.OnAcceptButtonClicked.INSTANCE, composer, 384), RememberActions.rememberInputAction(sellerKYCStepOneFragment, sellerKYCStepOneFragment.getModel(), SellerKYCStepOneViewIntent.OnRefuseButtonClicked.INSTANCE, composer, 384), RememberActions.rememberInputAction(sellerKYCStepOneFragment, sellerKYCStepOneFragment.getModel(), SellerKYCStepOneViewIntent.OnConfirmButtonClicked.INSTANCE, composer, 384), RememberActions.rememberInputAction(sellerKYCStepOneFragment, sellerKYCStepOneFragment.getModel(), SellerKYCStepOneViewIntent.OnRetryButtonClicked.INSTANCE, composer, 384), RememberActions.rememberInputAction(sellerKYCStepOneFragment, sellerKYCStepOneFragment.getModel(), SellerKYCStepOneViewIntent.OnUserLinkClicked.INSTANCE, composer, 384), RememberActions.rememberInputAction(sellerKYCStepOneFragment, sellerKYCStepOneFragment.getModel(), SellerKYCStepOneViewIntent.OnTransferMethodLinkClicked.INSTANCE, composer, 384), RememberActions.rememberInputAction(sellerKYCStepOneFragment, sellerKYCStepOneFragment.getModel(), SellerKYCStepOneViewIntent.OnTosLinkClicked.INSTANCE, composer, 384), state, null, this.scrollState, this.scaffoldState, composer, 0, 0, 1024);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // No inputs changed, so the group is skipped as a whole.
            composer.skipToGroupEnd();
        }
        // Unit is returned because this composable content produces no value.
        return Unit.INSTANCE;
    }
}
