/*
 * Draws an assistant message body. AssistantMessageContent gets the message text and, as its
 * content slot, a remembered MessageCellActionsLambda carrying the same message and callback.
 * rememberComposableLambda keeps one lambda identity across recompositions of this group while
 * updating its captured values, so the slot is not rebuilt each time.
 */
package assistant.ui.cell;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.compose.content.AssistantMessageContent;
import app.state.ChatMessage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

final class MessageCellBodyLambda implements Function2 {
    final /* synthetic */ ChatMessage $state;
    final /* synthetic */ Function1<ChatMessage.Assistant.Action2, Unit> $onAction;

    MessageCellBodyLambda(ChatMessage chatMessage, Function1<? super ChatMessage.Assistant.Action2, Unit> function1) {
        this.$state = chatMessage;
        this.$onAction = (Function1<ChatMessage.Assistant.Action2, Unit>) function1;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = ((Number) p2).intValue();
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1749798308, changed, -1, "it.subito.assistant.impl.ui.widget.message.cell.MessageCell.<anonymous> (MessageCell.kt:62)");
            }

            // The cast to ChatMessage.Assistant throws for any other message type. Default mask 2,
            // bit 1, marks the second argument, the null, as defaulted. 384 fills in the changed
            // bits for the third argument, the slot lambda.
            AssistantMessageContent.AssistantMessageContent(((ChatMessage.Assistant) $state).getText(), null,
                    ComposableLambdaKt.rememberComposableLambda(841137537, true, new MessageCellActionsLambda($state, $onAction), composer, 54), composer, 384, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
