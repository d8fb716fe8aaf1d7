/*
 * Compose body that picks an error scaffold from the error code in the observed view state, or
 * draws nothing when the code is absent or unknown. The state is read during composition, so a
 * change in the code recomposes this body. "TRANSACTIONS:duplicate-accept" and "PAYOUTS:conflict"
 * both show the duplicate-accept scaffold, and "TRANSACTIONS:already-paid" shows the already-paid
 * scaffold. In both scaffolds the main button sends OnButtonClick and the toolbar button sends
 * OnToolbarButtonClick to the fragment's model.
 */
package it.subito.transactions.impl.actions.galrodex;

import app.compose.actions.RememberActions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import galrodex.SellerRequestAlreadyPaidErrorScaffoldKt;
import galrodex.SellerRequestDuplicateAcceptErrorScaffoldKt;

import ui.GalroDexViewState;

final class GalroDexComposable implements Function2<Composer, Integer, Unit> {
    /**
     * Supplies the model that receives the button intents, and is also passed to each remembered
     * action.
     */
    final GalroDexFragment $fragment;
    /**
     * The screen's observed view state; only its error code is read here.
     */
    final State<GalroDexViewState> $uiState$delegate;

    GalroDexComposable(GalroDexFragment galroDexFragment, State<GalroDexViewState> state) {
        this.$fragment = galroDexFragment;
        this.$uiState$delegate = state;
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        Composer composer2 = composer;
        int changed = num.intValue();
        // When the caller's change flags allow it and the composer can skip, the previous output
        // is kept and nothing below runs.
        if ((changed & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            // Tracing is bracketed: it starts here only while a trace is in progress and is ended
            // by the matching check after the switch.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1477846212, changed, -1, "it.subito.transactions.impl.actions.galrodex.GalroDexFragment.onViewCreated.<anonymous>.<anonymous> (GalroDexFragment.kt:53)");
            }
            String errorCode = this.$uiState$delegate.getValue().getErrorCode();
            if (errorCode != null) {
                // The hash picks a candidate branch and equals confirms it, so a different string
                // with the same hash still ends in the empty group.
                switch (errorCode.hashCode()) {
                    case 22032271:
                        if (!errorCode.equals("TRANSACTIONS:duplicate-accept")) {
                            // Every path opens and closes exactly one replace group, so the group
                            // structure stays balanced whichever branch runs.
                            composer2.startReplaceGroup(1855097053);
                            composer.endReplaceGroup();
                            break;
                        } else {
                            // Shares its group key with the "PAYOUTS:conflict" branch, which emits
                            // the same scaffold.
                            composer2.startReplaceGroup(752571167);
                            SellerRequestDuplicateAcceptErrorScaffoldKt.SellerRequestDuplicateAcceptErrorScaffold(RememberActions.rememberInputAction(this.$fragment, this.$fragment.getModel(), GalroDexViewIntent.OnButtonClick.INSTANCE, composer2, 384), RememberActions.rememberInputAction(this.$fragment, this.$fragment.getModel(), GalroDexViewIntent.OnToolbarButtonClick.INSTANCE, composer2, 384), Modifier.Companion, composer, 0, 0);
                            composer.endReplaceGroup();
                            break;
                        }
                    case 1084482854:
                        if (!errorCode.equals("TRANSACTIONS:already-paid")) {
                            composer2.startReplaceGroup(1855097053);
                            composer.endReplaceGroup();
                            break;
                        } else {
                            composer2.startReplaceGroup(752562683);
                            SellerRequestAlreadyPaidErrorScaffoldKt.SellerRequestAlreadyPaidErrorScaffold(RememberActions.rememberInputAction(this.$fragment, this.$fragment.getModel(), GalroDexViewIntent.OnButtonClick.INSTANCE, composer2, 384), RememberActions.rememberInputAction(this.$fragment, this.$fragment.getModel(), GalroDexViewIntent.OnToolbarButtonClick.INSTANCE, composer2, 384), Modifier.Companion, composer, 0, 0);
                            composer.endReplaceGroup();
                            break;
                        }
                    case -2137392833:
                        if (!errorCode.equals("PAYOUTS:conflict")) {
                            composer2.startReplaceGroup(1855097053);
                            composer.endReplaceGroup();
                            break;
                        } else {
                            composer2.startReplaceGroup(752571167);
                            SellerRequestDuplicateAcceptErrorScaffoldKt.SellerRequestDuplicateAcceptErrorScaffold(RememberActions.rememberInputAction(this.$fragment, this.$fragment.getModel(), GalroDexViewIntent.OnButtonClick.INSTANCE, composer2, 384), RememberActions.rememberInputAction(this.$fragment, this.$fragment.getModel(), GalroDexViewIntent.OnToolbarButtonClick.INSTANCE, composer2, 384), Modifier.Companion, composer, 0, 0);
                            composer.endReplaceGroup();
                            break;
                        }
                    default:
                        // Empty group with the same key as every no-match path, so an unknown code
                        // shows no content.
                        composer2.startReplaceGroup(1855097053);
                        composer.endReplaceGroup();
                        break;
                }
            } else {
                // A null error code gets the same empty group as an unknown code.
                composer2.startReplaceGroup(1855097053);
                composer.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
