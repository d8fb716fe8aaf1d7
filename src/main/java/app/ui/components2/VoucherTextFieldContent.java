/*
 * Composable content lambda for the voucher text field. It draws the text field from stored
 * callbacks and strings, and when the label is null or empty it adds a button whose click handler
 * is remembered across recompositions. The skip check, trace calls and replace group follow the
 * Composer's rules, so the slot table stays consistent between runs.
 */
package app.ui.components2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import app.ui.listeners.DialogLinkAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

final class VoucherTextFieldContent implements Function2 {
    final Function0<Unit> onFocus;
    final Function0<Unit> onDone;
    final int flags;
    final String label;
    final MutableState<String> textState;
    final Function1<String, Unit> onTextChange;
    final String placeholder;
    VoucherTextFieldContent(Function0<Unit> onFocus, Function0<Unit> onDone, int flags, String label, String placeholder, MutableState<String> textState, Function1<? super String, Unit> onTextChange) {
        this.onFocus = onFocus;
        this.onDone = onDone;
        this.flags = flags;
        this.label = label;
        this.placeholder = placeholder;
        this.textState = textState;
        this.onTextChange = (Function1<String, Unit>) onTextChange;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        int changedFlags = ((Number)changedArg).intValue();
        // The low two bits of changedFlags decide skipping. With changedFlags 2, (2 & 3) == 2, so
        // a skipping composer jumps to the group end; with 3 or 0 the body runs.
        if ((changedFlags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-625050594, changedFlags, -1, "it.subito.common.ui.compose.composables.voucher.VoucherTextField.<anonymous> (VoucherTextField.kt:58)");
            }
            Function0 onFocus = this.onFocus;
            Function0 onDone = this.onDone;
            int flags = this.flags;
            String label = this.label;
            String placeholder = this.placeholder;
            MutableState<String> textState = this.textState;
            VoucherTextFieldKt.TextFieldWithoutModifier(onFocus, onDone, flags, label, placeholder, textState, composer);
            if (this.label == null || this.label.length() == 0) {
                // hasText is read from textState's current value on every run rather than
                // remembered, so it follows the typed text.
                boolean hasText = this.textState.getValue().length() > 0;
                // startReplaceGroup and endReplaceGroup bracket the remembered slot, so that slot
                // exists only while the no-label branch is taken.
                composer.startReplaceGroup(-1976918108);
                Function1<String, Unit> onTextChange = this.onTextChange;
                boolean callbackChanged = composer.changed(onTextChange);
                Object remembered = composer.rememberedValue();
                // The handler is rebuilt only when onTextChange differs from the previous
                // composition or nothing has been remembered yet. A new textState on its own does
                // not rebuild it.
                if (callbackChanged || remembered == Composer.Companion.getEmpty()) {
                    remembered = new DialogLinkAction(1, onTextChange, this.textState);
                    composer.updateRememberedValue(remembered);
                }
                Function0 onButtonClick = (Function0) remembered;
                composer.endReplaceGroup();
                VoucherTextFieldKt.ButtonWithoutModifier(composer, hasText, onButtonClick);
            }
            // traceEventEnd sits under the same check as traceEventStart, so the start and end
            // calls stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
