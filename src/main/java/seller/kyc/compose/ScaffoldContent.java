/*
 * Re-invokes SellerKYCStepTwoScaffold with every argument captured at construction, which lets the
 * whole scaffold be called again as a Function2 taking only the composer.
 */
package seller.kyc.compose;

import androidx.compose.material.ScaffoldState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import it.subito.transactions.impl.actions.sellershowpurchase.steptwo.SellerKYCStepTwoViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScaffoldContent implements Function2 {
    public final Function0 onBack;
    public final Function0 onClose;
    public final Modifier modifier;
    public final Function0 onRetry;
    public final ScaffoldState scaffoldState;
    public final Function0 onMenu;
    public final Function0 onAction;
    public final SellerKYCStepTwoViewState viewState;
    /**
     * The change flags from the original call, reused on every invoke.
     */
    public final int changed;

    /**
     * Parameter order here is the order invoke passes them on, so swapping two Function0 arguments
     * would silently wire the wrong callbacks.
     */
    public ScaffoldContent(Function0 onBack, Function0 onMenu, Function0 onRetry, Function0 onClose, Function0 onAction, SellerKYCStepTwoViewState viewState, Modifier modifier, ScaffoldState scaffoldState, int changed) {
        this.onBack = onBack;
        this.onMenu = onMenu;
        this.onRetry = onRetry;
        this.onClose = onClose;
        this.onAction = onAction;
        this.viewState = viewState;
        this.modifier = modifier;
        this.scaffoldState = scaffoldState;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // changed has bit 0 set before updateChangedFlags, so a stored 8 is passed as 9.
        SellerKYCStepTwoScaffoldKt.SellerKYCStepTwoScaffold(this.onBack, this.onMenu, this.onRetry, this.onClose, this.onAction, this.viewState, this.modifier, this.scaffoldState, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1), 0);
        return Unit.INSTANCE;
    }
}
