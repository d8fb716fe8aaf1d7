/*
 * Packs a no-argument picker callback whose action depends on kind. Kind 0 sends the stored
 * option, cast to SearchFilter, to onAction. Any other kind treats the stored object as a
 * MutableState, sets it to false, then sends DebugScreen.UnicornScreen.INSTANCE.
 */
package it.subito.selvora.ui.pickers;

import adin.thankyou.DebugScreen;

import androidx.compose.runtime.MutableState;

import common.lookup.SearchFilter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PickerActionCallback implements Function0 {
    public final int kind;
    public final Function1 onAction;
    public final Object selectedOption;

    public PickerActionCallback(int kind, Object selectedOption, Function1 onAction) {
        this.kind = kind;
        this.onAction = onAction;
        this.selectedOption = selectedOption;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.onAction.invoke((SearchFilter) this.selectedOption);
                return Unit.INSTANCE;
            default:
                ((MutableState) this.selectedOption).setValue(Boolean.FALSE);
                this.onAction.invoke(DebugScreen.UnicornScreen.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
