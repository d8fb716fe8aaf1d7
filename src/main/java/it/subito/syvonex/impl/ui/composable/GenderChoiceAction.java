/*
 * A no-argument click handler with two behaviours, chosen by which constructor built it. One hides
 * a dialog and reports its dismissal; the other picks female as the gender. The receiver field
 * holds a MutableState or a GenderViewState to match, and invoke casts it to that type.
 */
package it.subito.syvonex.impl.ui.composable;

import androidx.compose.runtime.MutableState;

import actions.DialogAction;
import it.subito.userdata.impl.GenderViewState;
import app.user.Gender;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class GenderChoiceAction implements Function0 {
    // Selects which of the two behaviours this instance runs.
    public final int variant;
    public final Object receiver;
    public final Function1 callback;

    public GenderChoiceAction(GenderViewState genderViewState, Function1 function1) {
        variant = 1;
        this.receiver = genderViewState;
        this.callback = function1;
    }

    public GenderChoiceAction(Function1 function1, MutableState mutableState) {
        variant = 0;
        this.callback = function1;
        this.receiver = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    ((MutableState) receiver).setValue(Boolean.FALSE);
                    callback.invoke(DialogAction.Dismissed.INSTANCE);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Reselecting the current value does nothing: the callback fires only when the
                    // state is not already FEMALE, so no redundant change is emitted.
                    if (((GenderViewState) receiver).getValue() != Gender.FEMALE) {
                        callback.invoke(Gender.FEMALE);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
