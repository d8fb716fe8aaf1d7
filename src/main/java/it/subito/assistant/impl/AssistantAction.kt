/*
 * One-off effects the assistant screen emits: close the page, open a URL, or open the store.
 */
package it.subito.assistant.impl

import app.mvi.MviEffect

sealed interface AssistantAction : MviEffect {

    data object ClosePage : AssistantAction

    data class OpenBrowser(val url: String) : AssistantAction

    data object OpenStore : AssistantAction
}
