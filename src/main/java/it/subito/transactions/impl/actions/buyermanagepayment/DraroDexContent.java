/*
 * Composable body that renders DraroDexScaffold for a DraroDexFragment. It builds eight remembered
 * actions, each sending a fixed DraroDexViewIntent to the fragment's model, and passes the state's
 * item-return-link visibility. The fragment and state references are fixed at construction, so
 * showing a different state object needs a new instance. Compose skip and tracing guards wrap the
 * call.
 */
package it.subito.transactions.impl.actions.buyermanagepayment;

import app.compose.actions.RememberActions;
import drarodex.DraroDexScaffoldKt;
import app.disputes.DraroDexViewState;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class DraroDexContent implements Function2 {

    final DraroDexFragment fragment;

    final DraroDexViewState state;

    DraroDexContent(DraroDexFragment fragment, DraroDexViewState state) {
        this.fragment = fragment;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        int changedFlags = ((Number) changed).intValue();
        // The body is skipped only when the low two bits of the changed flags equal 2 and the
        // composer reports skipping; in every other case the scaffold is composed again.
        if ((changedFlags & 3) != 2 || !composer.getSkipping()) {
            // traceEventStart and traceEventEnd sit behind the same check so that a trace section
            // is never opened without being closed.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1524095310, changedFlags, -1, "it.subito.transactions.impl.actions.buyermanagepayment.DraroDexFragment.onViewCreated.<anonymous>.<anonymous> (DraroDexFragment.kt:84)");
            }
            DraroDexFragment hostFragment = this.fragment;
            // Each rememberInputAction dispatches one fixed intent to the fragment's model. The
            // arguments are positional, so their order must match DraroDexScaffold's
            // parameters.
            DraroDexScaffoldKt.DraroDexScaffold(RememberActions.rememberInputAction(hostFragment, hostFragment.getModel(), DraroDexViewIntent.OnToolbarButtonClick.INSTANCE, composer, 384), RememberActions.rememberInputAction(hostFragment, hostFragment.getModel(), DraroDexViewIntent.OnToolbarButtonClick.INSTANCE, composer, 384), RememberActions.rememberInputAction(hostFragment, hostFragment.getModel(), DraroDexViewIntent.ContactSellerButtonClicked.INSTANCE, composer, 384), RememberActions.rememberInputAction(hostFragment, hostFragment.getModel(), DraroDexViewIntent.PackageNotReceivableLinkClicked.INSTANCE, composer, 384), RememberActions.rememberInputAction(hostFragment, hostFragment.getModel(), DraroDexViewIntent.HowToOpenADisputeLinkClicked.INSTANCE, composer, 384), RememberActions.rememberInputAction(hostFragment, hostFragment.getModel(), DraroDexViewIntent.ItemNotMatchingLinkClicked.INSTANCE, composer, 384), RememberActions.rememberInputAction(hostFragment, hostFragment.getModel(), DraroDexViewIntent.ConfirmItemReceivedLinkClicked.INSTANCE, composer, 384), RememberActions.rememberInputAction(hostFragment, hostFragment.getModel(), DraroDexViewIntent.ReturnTheItemLinkClicked.INSTANCE, composer, 384), this.state.isItemReturnLinkVisible(), null, null, null, composer, 0, 0, 3584);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return Unit.INSTANCE;
        }
        // Skipping to the group end keeps the scaffold's previous output in place, and Unit is
        // still returned because Function2 must yield a value.
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
