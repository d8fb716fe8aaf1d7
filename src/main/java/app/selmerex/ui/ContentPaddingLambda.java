/*
 * Captures three callbacks, the content padding, the step-one view state, a scroll state, a
 * modifier and a changed mask. When invoked, it returns the result of
 * SellerKycStepOneScaffoldKt.content called with them and the Composer cast from the first
 * argument. The second invocation argument is ignored, and every value stays as captured at
 * construction.
 */
package app.selmerex.ui;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import it.subito.transactions.impl.actions.sellershowpurchase.stepone.SellerKYCStepOneViewState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentPaddingLambda implements Function2 {
    public ContentPaddingLambda(Function0 onBack, Function0 onNext, Function0 onHelp, PaddingValues contentPadding, SellerKYCStepOneViewState viewModel, ScrollState scrollState, Modifier modifier, int changed) {
        this.onBack = onBack;
        this.onNext = onNext;
        this.onHelp = onHelp;
        this.contentPadding = contentPadding;
        this.viewModel = viewModel;
        this.scrollState = scrollState;
        this.modifier = modifier;
        this.changed = changed;
    }

    public final Function0 onBack;
    public final Function0 onNext;
    public final Function0 onHelp;
    public final PaddingValues contentPadding;
    public final SellerKYCStepOneViewState viewModel;
    public final ScrollState scrollState;
    public final Modifier modifier;
    public final int changed;

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // The order is positional and mixed: the mask, scroll state and padding come before the
        // composer, and the modifier, state and the back, next and help callbacks come after it.
        return SellerKycStepOneScaffoldKt.content(this.changed, this.scrollState, this.contentPadding, composer, this.modifier, this.viewModel, this.onBack, this.onNext, this.onHelp);
    }
}
