/*
 * Composable body that renders CyviRelColumn from the CyviRelState held in a MutableState, passing
 * sixteen state values and seven callbacks captured at construction. The column follows the
 * MutableState, while the callbacks stay fixed for this instance. Compose skip and trace guards
 * surround the call.
 */
package it.subito.transactions.impl.actions.buyerpaymentfinalize;

import cyvirel.ui.CyviRelColumnKt;
import app.transactions.domain.DeliveryPointType;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

final class CyviRelContent implements Function2 {

    /**
     * The seven callbacks are handed to CyviRelColumn unchanged; this class never calls any of
     * them itself.
     */
    final Function1<String, Unit> onTextChanged;

    final Function0<Unit> onConfirm;

    final Function0<Unit> onCancel;

    final Function1<DeliveryPointType, Unit> onPaymentMethodSelected;

    final Function0<Unit> onHelp;

    final Function0<Unit> onRetry;

    final Function0<Unit> onDismiss;

    /**
     * Whoever created this lambda shares this holder, and writing a new value to it from outside
     * is what changes the rendered values.
     */
    final MutableState<CyviRelState> state;

    CyviRelContent(Function1<? super String, Unit> onTextChanged, Function0<Unit> onConfirm, Function0<Unit> onCancel, Function1<? super DeliveryPointType, Unit> onPaymentMethodSelected, Function0<Unit> onHelp, Function0<Unit> onRetry, Function0<Unit> onDismiss, MutableState<CyviRelState> state) {
        // Narrowing Function1<? super String> to Function1<String> is sound for calls, because a
        // function that accepts any supertype of String also accepts a String; the same reasoning
        // covers the DeliveryPointType callback.
        this.onTextChanged = (Function1<String, Unit>) onTextChanged;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.onPaymentMethodSelected = (Function1<DeliveryPointType, Unit>) onPaymentMethodSelected;
        this.onHelp = onHelp;
        this.onRetry = onRetry;
        this.onDismiss = onDismiss;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        int changedFlags = ((Number) changed).intValue();
        // The body is skipped only when the low two flag bits equal 2 and the composer is
        // skipping; the column's earlier output then stays in place.
        if ((changedFlags & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-452921263, changedFlags, -1, "it.subito.transactions.impl.actions.buyerpaymentfinalize.CyviRelFragment.updateCyviRelState.<anonymous>.<anonymous> (CyviRelFragment.kt:379)");
            }
            // Reading state.getValue() during composition subscribes this scope, so a new state
            // value triggers recomposition. The arguments are positional and must match
            // CyviRelColumn's order.
            CyviRelColumnKt.CyviRelColumn(this.state.getValue().getAddress(), this.state.getValue().getBillingInfo(), this.state.getValue().getServicePointRate(), this.state.getValue().getUserAddressRate(), this.state.getValue().getOriginalServicePointRate(), this.state.getValue().getOriginalUserAddressRate(), this.state.getValue().getDestinationType(), this.state.getValue().getServicePoint(), this.state.getValue().getVoucherCode(), this.state.getValue().getVoucherError(), this.state.getValue().isAddressInfoVisible(), this.state.getValue().isShippingMethodsBlockVisible(), this.state.getValue().isVoucherBlockVisible(), this.state.getValue().isDestinationTypeError(), this.state.getValue().isServicePointError(), this.state.getValue().isValidAddress(), (Function1) this.onTextChanged, (Function0) this.onConfirm, (Function0) this.onCancel, (Function1) this.onPaymentMethodSelected, (Function0) this.onHelp, (Function0) this.onRetry, (Function0) this.onDismiss, Modifier.Companion, composer, 0, 0, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
