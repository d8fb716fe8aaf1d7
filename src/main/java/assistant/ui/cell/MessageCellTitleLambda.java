/*
 * Draws an assistant message as text only. AssistantMessageContent gets the captured message's
 * text and no actions slot, unlike MessageCellBodyLambda, which supplies one.
 */
package assistant.ui.cell;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.compose.content.AssistantMessageContent;
import app.state.ChatMessage;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class MessageCellTitleLambda implements Function2 {
    /**
     * Cast to ChatMessage.Assistant when invoked; any other message type throws ClassCastException
     * there.
     */
    final /* synthetic */ ChatMessage $state;

    MessageCellTitleLambda(ChatMessage chatMessage) {
        this.$state = chatMessage;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = ((Number) p2).intValue();
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1743957385, changed, -1, "it.subito.assistant.impl.ui.widget.message.cell.MessageCell.<anonymous>.<anonymous> (MessageCell.kt:45)");
            }
            // Default mask 6 sets bits 1 and 2, marking the second and third arguments as
            // defaulted, so both nulls fall back to AssistantMessageContent's own defaults.
            AssistantMessageContent.AssistantMessageContent(((ChatMessage.Assistant) $state).getText(), null, null, composer, 0, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
