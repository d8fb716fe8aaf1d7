/*
 * Fills the actions slot of an assistant message. When the captured message has at least one
 * action, it shows AssistantChoicesContent and hands it the captured onAction callback.
 * MessageCellBodyLambda creates it through rememberComposableLambda, under the same key its trace
 * event uses.
 */
package assistant.ui.cell;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.compose.content.AssistantChoicesContent;
import app.state.ChatMessage;

import java.util.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

final class MessageCellActionsLambda implements Function2 {
    /**
     * Must be a ChatMessage.Assistant by the time invoke runs, or the cast there throws
     * ClassCastException.
     */
    final /* synthetic */ ChatMessage $state;
    final /* synthetic */ Function1<ChatMessage.Assistant.Action2, Unit> $onAction;

    MessageCellActionsLambda(ChatMessage chatMessage, Function1<? super ChatMessage.Assistant.Action2, Unit> function1) {
        this.$state = chatMessage;
        this.$onAction = (Function1<ChatMessage.Assistant.Action2, Unit>) function1;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = ((Number) p2).intValue();
        // Skips the body when the flags report no forced or changed input and the composer allows
        // skipping.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(841137537, changed, -1, "it.subito.assistant.impl.ui.widget.message.cell.MessageCell.<anonymous>.<anonymous> (MessageCell.kt:65)");
            }
            ChatMessage.Assistant assistant = (ChatMessage.Assistant) $state;
            // An empty actions collection emits nothing here, leaving the slot blank.
            if (!((Collection) assistant.getActions()).isEmpty()) {
                AssistantChoicesContent.AssistantChoicesContent(0, assistant, composer, null, $onAction);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
