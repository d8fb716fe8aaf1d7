/*
 * Restart lambda for MessageCellKt.MessageCell. It keeps one call's arguments and, when Compose
 * reruns the scope, calls MessageCell again with them.
 */
package assistant.ui.cell;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.state.ChatMessage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MessageCellContentLambda implements Function2 {
    public final ChatMessage state;
    public final boolean enabled;
    public final Modifier modifier;
    public final Function1 onAction;
    /**
     * Changed flags of the original call. invoke sets bit 0 so the rerun recomposes instead of
     * skipping.
     */
    public final int $$changed;

    public MessageCellContentLambda(ChatMessage chatMessage, boolean enabled, Modifier modifier, Function1 onAction, int changed) {
        this.state = chatMessage;
        this.enabled = enabled;
        this.modifier = modifier;
        this.onAction = onAction;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((Integer) p2).intValue();
        // The flags Compose passes in are unboxed and ignored; the captured flags are used
        // instead.
        MessageCellKt.MessageCell(state, enabled, modifier, onAction, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags($$changed | 1));
        return Unit.INSTANCE;
    }
}
