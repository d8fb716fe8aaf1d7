/*
 * Composable body of the buyer return screen. On each run it turns the current
 * BuyerItemReturnState into a BuyerReturnScaffoldState, wires six callbacks to the model, and
 * draws buyerReturnScaffold. Each callback is remembered in its own replace group and rebuilt only
 * when the model instance changes, so the scaffold gets the same function objects across
 * recompositions. The state is read fresh every time, so new input still reaches the screen while
 * the callbacks stay stable.
 */
package app.compose.buyerreturn;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import actions.ActionFunction0;

import addetail.ui.click.DispatchingFunction0;

import buyer.returns.state.BuyerReturnScaffoldState;

import it.subito.transactions.impl.actions.buyerreturn.BuyerItemReturnModelImpl;
import it.subito.transactions.impl.actions.buyerreturn.BuyerItemReturnState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

final class BuyerReturnScreenLambda implements Function2 {

    final BuyerItemReturnState uiState;

    /**
     * Every callback wrapper below is built from this model and a small type number.
     */
    final BuyerItemReturnModelImpl model;

    BuyerReturnScreenLambda(BuyerItemReturnState buyerItemReturnState, BuyerItemReturnModelImpl buyerItemReturnModelImpl) {
        this.uiState = buyerItemReturnState;
        this.model = buyerItemReturnModelImpl;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Skips the body when the low two bits of changed equal 2 and the composer allows
        // skipping; otherwise the whole screen is emitted again.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(297780028, changed, -1, "it.subito.transactions.impl.actions.buyerreturn.composables.BuyerReturnScreen.<anonymous>.<anonymous> (BuyerItemReturnScreen.kt:85)");
            }
            BuyerItemReturnState buyerItemReturnState = this.uiState;
            // A null description or phone becomes an empty string, so the scaffold never receives
            // null text; reason, field errors, confirm error resource and loading flag pass
            // through unchanged.
            BuyerReturnScaffoldState buyerReturnScaffoldState = new BuyerReturnScaffoldState(buyerItemReturnState.getReason(), buyerItemReturnState.getDescription() == null ? "" : buyerItemReturnState.getDescription(), buyerItemReturnState.getPhone() == null ? "" : buyerItemReturnState.getPhone(), buyerItemReturnState.getDescriptionFieldError(), buyerItemReturnState.getPhoneFieldError(), buyerItemReturnState.getConfirmErrorResId(), buyerItemReturnState.isPageLoading());
            // Each callback has its own replace group with a fixed key, which keeps its remembered
            // slot apart from the other five.
            composer.startReplaceGroup(1767568465);
            BuyerItemReturnModelImpl buyerItemReturnModelImpl = this.model;
            boolean closeChanged = composer.changedInstance(buyerItemReturnModelImpl);
            Object closeAction = composer.rememberedValue();
            // A new wrapper is built on first composition, when the slot is still Empty, or when
            // changedInstance reports a model different from the last one seen.
            if (closeChanged || closeAction == Composer.Companion_2.getEmpty()) {
                closeAction = new DispatchingFunction0(buyerItemReturnModelImpl, 1);
                // Storing the wrapper makes later recompositions with the same model return this
                // very object from rememberedValue.
                composer.updateRememberedValue(closeAction);
            }
            Function0 onClose = (Function0) closeAction;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1767570929);
            boolean confirmChanged = composer.changedInstance(buyerItemReturnModelImpl);
            Object confirmAction = composer.rememberedValue();
            if (confirmChanged || confirmAction == Composer.Companion_2.getEmpty()) {
                // Type 0 makes StateFunction0 emit OnConfirmButtonClick to the model when the
                // confirm button is pressed.
                confirmAction = new StateFunction0(buyerItemReturnModelImpl, 0);
                composer.updateRememberedValue(confirmAction);
            }
            Function0 onConfirmClick = (Function0) confirmAction;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1767573327);
            boolean reasonChanged = composer.changedInstance(buyerItemReturnModelImpl);
            Object reasonAction = composer.rememberedValue();
            if (reasonChanged || reasonAction == Composer.Companion_2.getEmpty()) {
                reasonAction = new ActionFunction0(buyerItemReturnModelImpl, 1);
                composer.updateRememberedValue(reasonAction);
            }
            Function0 onReasonClick = (Function0) reasonAction;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1767575701);
            boolean dismissChanged = composer.changedInstance(buyerItemReturnModelImpl);
            Object dismissAction = composer.rememberedValue();
            if (dismissChanged || dismissAction == Composer.Companion_2.getEmpty()) {
                dismissAction = new DialogDismissAction(buyerItemReturnModelImpl, 0);
                composer.updateRememberedValue(dismissAction);
            }
            Function0 onDismiss = (Function0) dismissAction;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1767578453);
            boolean descriptionChanged = composer.changedInstance(buyerItemReturnModelImpl);
            Object descriptionAction = composer.rememberedValue();
            if (descriptionChanged || descriptionAction == Composer.Companion_2.getEmpty()) {
                descriptionAction = new BuyerReturnEventHandler(buyerItemReturnModelImpl, 0);
                composer.updateRememberedValue(descriptionAction);
            }
            Function1 onDescriptionChange = (Function1) descriptionAction;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1767581007);
            boolean phoneChanged = composer.changedInstance(buyerItemReturnModelImpl);
            Object phoneAction = composer.rememberedValue();
            if (phoneChanged || phoneAction == Composer.Companion_2.getEmpty()) {
                phoneAction = new BuyerReturnCallbackRouter(buyerItemReturnModelImpl, 0);
                composer.updateRememberedValue(phoneAction);
            }
            Function1 onPhoneChange = (Function1) phoneAction;
            composer.endReplaceGroup();
            // scrollState and scaffoldState are passed as null, and the last argument 384 sets
            // bits 7 and 8 (128 + 256) of the default mask, the positions of those two parameters,
            // so buyerReturnScaffold supplies its own values; the 0 before it passes no change
            // flags.
            BuyerReturnComposables.buyerReturnScaffold(buyerReturnScaffoldState, onClose, onConfirmClick, onReasonClick, onDismiss, onDescriptionChange, onPhoneChange, null, null, composer, 0, 384);
            // Closes the trace section opened at the start of the body, only while tracing is
            // active.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
