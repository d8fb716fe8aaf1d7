/*
 * Composable body that renders the cart's voucher text field. It remembers two MutableState
 * objects created by CartActivity, reads the voucher code and error values from them, and wires
 * three callbacks: add-voucher and focus handlers bound to the activity's presenter, and an
 * IndexedCallback built on the activity. Callback wrappers are remembered and rebuilt only when
 * the presenter or activity instance changes, so recomposition keeps the same lambda objects.
 */
package it.subito.promote.impl.cart;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import app.ui.components2.VoucherTextFieldKt;
import callbacks.IndexedCallback;
import reflection.ClickHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

final class CartVoucherInputContent implements Function2 {
    final CartActivity activity;

    CartVoucherInputContent(CartActivity cartActivity) {
        this.activity = cartActivity;
    }

    @Override
    public final Object invoke(Object obj0, Object obj1) {
        Composer composer = (Composer) obj0;
        int i = ((Number) obj1).intValue();

        // When the low two bits of the changed flags equal 2 and the composer is skipping, the
        // body is skipped; for example, i = 6 gives 6 & 3 = 2, so skipToGroupEnd keeps the earlier
        // output.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1296555222, i, -1, "it.subito.promote.impl.cart.CartActivity.displayVoucherInput.<anonymous>.<anonymous> (CartActivity.kt:324)");
            }
            // Each state is remembered in its own replace group. They are created only on the first
            // composition of this slot and survive later recompositions.
            composer.startReplaceGroup(-1160015029);
            Object it = composer.rememberedValue();

            Composer.Companion companion = Composer.Companion;
            // The Empty sentinel marks a slot with nothing remembered yet, so the state factory
            // runs only once per slot.
            if (it == companion.getEmpty()) {
                it = CartActivity.createVoucherErrorState(this.activity);
                composer.updateRememberedValue(it);
            }
            MutableState firstState = (MutableState) it;
            composer.endReplaceGroup();

            composer.startReplaceGroup(-1160012947);
            Object rememberedState = composer.rememberedValue();
            if (rememberedState == companion.getEmpty()) {
                rememberedState = CartActivity.createVoucherCodeState(this.activity);
                composer.updateRememberedValue(rememberedState);
            }
            MutableState secondState = (MutableState) rememberedState;
            composer.endReplaceGroup();

            // Both values are read during composition, so a change to either state recomposes this
            // body.
            String secondValue = (String) secondState.getValue();
            String firstValue = (String) firstState.getValue();

            CartVoucherActions actions = this.activity.getPresenter();
            composer.startReplaceGroup(-1160006612);

            // changedInstance compares the presenter with the one seen last time; a different
            // presenter forces a new wrapper, otherwise the remembered one is reused.
            boolean changedReceiver = composer.changedInstance(actions);
            Object it6 = composer.rememberedValue();
            if (changedReceiver || it6 == companion.getEmpty()) {

                // The wrapper calls addVoucherClick with one String argument on the presenter
                // captured here.
                it6 = new StringReceiverFunction(1, actions, CartVoucherActions.class, "addVoucherClick", "addVoucherClick(Ljava/lang/String;)V", 0);
                composer.updateRememberedValue(it6);
            }
            ClickHandler addVoucherClickHandler = (ClickHandler) it6;
            composer.endReplaceGroup();

            CartVoucherActions voucherActions = this.activity.getPresenter();
            composer.startReplaceGroup(-1160004627);

            boolean changedReceiver2 = composer.changedInstance(voucherActions);
            Object it7 = composer.rememberedValue();
            if (changedReceiver2 || it7 == companion.getEmpty()) {
                it7 = new NullaryReceiverFunction(0, voucherActions, CartVoucherActions.class, "onVoucherFocused", "onVoucherFocused()V", 0);
                composer.updateRememberedValue(it7);
            }
            ClickHandler onVoucherFocusedHandler = (ClickHandler) it7;
            composer.endReplaceGroup();


            Function1 onAddVoucherClick = (Function1) addVoucherClickHandler;
            composer.startReplaceGroup(-1160002442);

            boolean activityChanged = composer.changedInstance(this.activity);
            Object onDismiss = composer.rememberedValue();
            if (activityChanged || onDismiss == companion.getEmpty()) {
                // Wraps the activity with the argument 4 and is rebuilt only when the activity
                // instance changes.
                onDismiss = new IndexedCallback(this.activity, 4);
                composer.updateRememberedValue(onDismiss);
            }
            Function0 dismissAction = (Function0) onDismiss;
            composer.endReplaceGroup();

            // The code state's value is passed before the error state's value, and null and 0 fill
            // the two parameters between the callbacks and the values.
            VoucherTextFieldKt.VoucherTextField(
                    onAddVoucherClick,
                    dismissAction,
                    (Function0) onVoucherFocusedHandler,
                    null,
                    0,
                    secondValue,
                    firstValue,
                    composer,
                    0
            );

            // Closes the trace section opened above, only while tracing is active.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        return Unit.INSTANCE;
    }
}
