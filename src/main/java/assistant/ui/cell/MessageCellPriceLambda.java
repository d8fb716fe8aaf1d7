/*
 * Draws a user message. The captured message's text goes to UserMessageContent inside a skippable
 * group, wrapped in trace events when a trace is running.
 */
package assistant.ui.cell;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.compose.content.UserMessageContentKt;
import app.state.ChatMessage;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class MessageCellPriceLambda implements Function2 {
    /**
     * Read only inside invoke, so the cast to ChatMessage.User happens at draw time, not at
     * construction.
     */
    final /* synthetic */ ChatMessage $state;

    MessageCellPriceLambda(ChatMessage chatMessage) {
        this.$state = chatMessage;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = ((Number) p2).intValue();
        // The low two bits equal to 2, together with a skipping composer, mean nothing changed and
        // no rerun is forced, so the group is skipped.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(64814542, changed, -1, "it.subito.assistant.impl.ui.widget.message.cell.MessageCell.<anonymous> (MessageCell.kt:89)");
            }
            // Throws ClassCastException unless $state is a ChatMessage.User. The null modifier is
            // marked as defaulted, so UserMessageContent uses its own.
            UserMessageContentKt.UserMessageContent(null, ((ChatMessage.User) $state).getText(), composer, 0, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
