/*
 * Fills assistant tracking events with shared fields: a chatbot content element replying to the
 * ad, the counterpart account as target, and a chatbot detail page keyed by transaction. The
 * click, view and back events each create a TrackerEvent and pass it to populateEvent with their
 * own source and action strings, so all three share one id and label layout.
 */
package app.assistant

import app.state.ChatMessage
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.Account
import com.oblera.shared.events.schema.objects.ClassifiedAd
import com.oblera.shared.events.schema.objects.Page
import com.oblera.shared.events.schema.objects.UIElement
import it.subito.assistant.api.AssistedTransaction
import pulse.converters.categoryName

object AssistantEventBuilder {

    /**
     * Mutates the given event in place; the element id joins source, message type and ticket, e.g.
     * message-action_answer-not_defined, and the label joins action, the transaction's string form
     * and status with hyphens.
     */
    fun populateEvent(
        event: TrackerEvent,
        source: String,
        transactionWithAction: String,
        assistedTransaction: AssistedTransaction,
        adUrn: String,
        trxStatus: String,
        messageType: String,
        openTicket: String,
        transactionId: String,
        categoryId: String
    ) {
        event.apply {
            `object` = UIElement(
                "subito",
                UIElement.UIType.Content,
                "chatbot",
                "$source-$messageType-$openTicket"
            ).apply {
                inReplyTo = ClassifiedAd(
                    "subito",
                    adUrn,
                    "",
                    categoryName(categoryId) ?: ""
                )
                label = "$transactionWithAction-$assistedTransaction-$trxStatus"
            }
            target = Account(
                "subito",
                if (assistedTransaction is AssistedTransaction.Purchase) {
                    assistedTransaction.sellerId
                } else {
                    assistedTransaction.buyerId
                }
            )
            page = Page(
                "subito",
                "page",
                "chatbot-$transactionId"
            ).apply { pageName = "chatbot_mmt-detail" }
        }
    }

    /**
     * Only a message with actions is tagged by its type; no actions, or actions on another type,
     * gives no_action.
     */
    fun actionTypeOf(message: ChatMessage.Assistant): String =
        when {
            message.actions.isNotEmpty() &&
                message.type == ChatMessage.Assistant.AssistantType.Answer -> "action_answer"
            message.actions.isNotEmpty() &&
                message.type == ChatMessage.Assistant.AssistantType.Choice -> "action_choice"
            else -> "no_action"
        }
}
