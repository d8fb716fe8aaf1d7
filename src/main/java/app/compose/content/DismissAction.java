/*
 * Callback that passes its action to onAction and then always sets shownState to false. It
 * unconditionally hides the UI after the action runs.
 */
package app.compose.content;

import androidx.compose.runtime.MutableState;

import app.state.ChatMessage;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DismissAction implements Function0 {

    public final Function1 onAction;
    public final ChatMessage.Assistant.Action2 action;
    public final MutableState shownState;

    public DismissAction(ChatMessage.Assistant.Action2 action2, MutableState mutableState, Function1 function1) {
        this.onAction = function1;
        this.action = action2;
        this.shownState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The callback runs first, while shownState still holds its old value; hiding comes
        // second.
        this.onAction.invoke(this.action);
        Boolean bool = Boolean.FALSE;
        this.shownState.setValue(bool);
        return Unit.INSTANCE;
    }
}
