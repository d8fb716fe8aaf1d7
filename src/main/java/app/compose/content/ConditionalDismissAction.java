/*
 * Runs an assistant action when invoked as a no-argument callback. An internal action first hides
 * the surrounding UI by setting shownState to false. Every action, internal or not, is then passed
 * to onAction.
 */
package app.compose.content;

import androidx.compose.runtime.MutableState;

import app.state.ChatMessage;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConditionalDismissAction implements Function0 {

    public final ChatMessage.Assistant.Action2 action;
    public final Function1 onAction;
    public final MutableState shownState;

    public ConditionalDismissAction(ChatMessage.Assistant.Action2 action2, MutableState mutableState, Function1 function1) {
        this.action = action2;
        this.onAction = function1;
        this.shownState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChatMessage.Assistant.Action2 action2 = this.action;
        // A non-internal action leaves shownState as it is, so the UI stays shown after the
        // callback.
        if (action2.isInternal()) {
            Boolean bool = Boolean.FALSE;
            // Hiding happens before onAction runs, so the callback already sees the state set to
            // false.
            this.shownState.setValue(bool);
        }
        this.onAction.invoke(action2);
        return Unit.INSTANCE;
    }
}
