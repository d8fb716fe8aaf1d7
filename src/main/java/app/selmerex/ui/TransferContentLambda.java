/*
 * Captures a selected flag, a payout account state, a button text, confirm and dismiss callbacks
 * and a dirty mask. When invoked, it returns the result of
 * PayoutUserColumnKt.renderPayoutUserColumnContent called with the mask and the cast Composer
 * first.
 */
package app.selmerex.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TransferContentLambda implements Function2 {
    public final boolean selected;
    public final PayoutAccountState accountType;
    public final String buttonText;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final int dirty;

    public TransferContentLambda(boolean selected, PayoutAccountState accountType, String buttonText, Function0 onConfirm, Function0 onDismiss, int dirty) {
        this.selected = selected;
        this.accountType = accountType;
        this.buttonText = buttonText;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.dirty = dirty;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // Here the text and callbacks come before the account state and the selected flag, which
        // is the reverse of the constructor's order.
        return PayoutUserColumnKt.renderPayoutUserColumnContent(this.dirty, composer, this.buttonText, this.onConfirm, this.onDismiss, this.accountType, this.selected);
    }
}
