/*
 * Composable lambda that renders the step-one bottom area according to the view state's UI state.
 * It captures the state and five callbacks when it is constructed. On each invocation it either
 * skips, when nothing changed, or takes one branch: an empty group for Loading, the default
 * content with the back, next, error-action and edit callbacks plus the state for Content, or the
 * error bar wired only to retry for Error. Tracing calls bracket the work whenever a trace is
 * active.
 */
package app.selmerex.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import seller.kyc.composables.SellerKycStepOneComposables;
import composeutil.ComposeGroups;
import it.subito.transactions.impl.actions.sellershowpurchase.stepone.SellerKYCStepOneViewState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final class KycStepOneContent implements Function2 {
    final Function0<Unit> $onBack;
    final Function0<Unit> $onEdit;
    final Function0<Unit> $onErrorAction;
    final Function0<Unit> $onNext;
    final Function0<Unit> $onRetry;
    final SellerKYCStepOneViewState $state;

    KycStepOneContent(SellerKYCStepOneViewState state, Function0<Unit> onBack, Function0<Unit> onNext, Function0<Unit> onErrorAction, Function0<Unit> onEdit, Function0<Unit> onRetry) {
        this.$state = state;
        this.$onBack = onBack;
        this.$onNext = onNext;
        this.$onErrorAction = onErrorAction;
        this.$onEdit = onEdit;
        this.$onRetry = onRetry;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // When the low two bits of the change flags equal 2, the arguments are unchanged; if the
        // composer also allows skipping, the previous output is kept and no branch runs.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-493591691, intValue, -1, "it.subito.transactions.impl.actions.sellershowpurchase.stepone.composable.SellerKYCStepOneScaffold.<anonymous> (SellerKYCStepOneScaffold.kt:90)");
            }
            // Nothing is shown while loading
            switch (this.$state.getUiState()) {
                case Loading:
                    // Each branch opens its own replace group, so a change of UI state replaces
                    // the emitted slot instead of reusing the previous branch's.
                    composer.startReplaceGroup(-1601406778);
                    composer.endReplaceGroup();
                    break;
                case Content:
                    composer.startReplaceGroup(-1601405422);
                    SellerKycStepOneScaffoldKt.bottomBarContentDefault(this.$onBack, this.$onNext, this.$onErrorAction, this.$onEdit, this.$state, composer);
                    composer.endReplaceGroup();
                    break;
                case Error:
                    composer.startReplaceGroup(-1601394032);
                    SellerKycStepOneComposables.SellerKycStepOneBottomBarError(0, composer, null, this.$onRetry);
                    composer.endReplaceGroup();
                    break;
                default:
                    // Reached only for a UI state not listed above; the thrown value comes from
                    // the helper.
                    throw ComposeGroups.noBranchMatched(composer, -1601407937);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
