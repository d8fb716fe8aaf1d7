/*
 * Converts a network conversation into chat messages, one assistant message per network message in
 * the same order, carrying its type, actions, state and optional ticket metadata, returned as a
 * mutable ArrayList.
 */
package app.lambda

import app.state.ChatMessage

fun AssistantConversationNetworkModel.toMessages(): ArrayList<ChatMessage> {
    return messages.map {
        val id = it.id
        val text = it.text
        // Any type other than "choice" maps to Answer.
        val type = if(it.type == "choice") {
            ChatMessage.Assistant.AssistantType.Choice
        } else {
            ChatMessage.Assistant.AssistantType.Answer
        }

        // Null actions become an empty list.
        val actions = it.actions?.map {action ->
            ChatMessage.Assistant.Action(
                id = action.id,
                text = action.text,
                externalUrl = action.link
            )
        } ?: emptyList()

        // Only a message with at least one action is interactive
        val currentState = if(!it.actions.isNullOrEmpty()) {
            ChatMessage.Assistant.AssistantState.Interactive
        } else {
            ChatMessage.Assistant.AssistantState.Static
        }

        // Metadata stays null unless openTicket is set.
        val thread = it.openTicket?.let { ChatMessage.Assistant.MetaData(openTicket = it) }

        ChatMessage.Assistant(
            id = id,
            text = text,
            type = type,
            actions = actions,
            state = currentState,
            metaData = thread
        )
    }.let {
        ArrayList(it)
    }
}
