/*
 * Defines the effects the widget emits; the only one opens a URL and prints as OpenUrl.
 */
package it.subito.home.impl.widgets.tuttosubito

import app.mvi.MviEffect

internal sealed class TuttoSubitoEvent : MviEffect {

    data class OpenUrlEvent(val url : String): TuttoSubitoEvent() {
        override fun toString(): String {
            return "OpenUrl(url=$url)"
        }
    }
}
