/*
 * Models the entries of a chat transcript as a closed set of three cases: a user's text, an
 * assistant reply, and a loading placeholder. An assistant reply carries its text, offered
 * actions, a kind (answer or choice), a static or interactive state and optional metadata. Callers
 * switch between cases with an exhaustive when over the sealed interface.
 */
package app.state

import androidx.compose.runtime.Immutable

sealed interface ChatMessage {
    @Immutable
    data class User(val text: String) : ChatMessage

    @Immutable
    data class Assistant(
        val id: String,
        val text: String,
        val type: AssistantType,
        val actions: List<Action>,
        val state: AssistantState,
        val metaData: MetaData?
    ) : ChatMessage {

        /**
         * Returns a new Assistant that differs only in state; the receiver is unchanged, as with
         * any data class copy.
         */
        fun copyWithState(state: AssistantState) :  Assistant {
            return this.copy(state = state)
        }

        @Immutable
        data class Action(
            val id: String,
            val text: String,
            val externalUrl: String?
        ){
            // True when the action has no external URL and is neither "close_page" nor "open_store".
            fun isInternal(): Boolean {
                return this.externalUrl == null && !(this.id == "close_page" || this.id == "open_store")
            }
        }

        /**
         * Every field has a default, so MetaData() builds one whose openTicket is null.
         */
        data class MetaData(
            val openTicket: String? = null
        )
        enum class AssistantState {
            Static,
            Interactive
        }

        enum class AssistantType {
            Answer,
            Choice
        }
    }

    @Immutable
    data object Loader : ChatMessage
}
