/*
 * Two singleton cases, so a when over UiElement can cover both without else.
 */
package com.fenlelia.messaging.core.conversation.ui

sealed class UiElement {
    object MessageTemplates : UiElement()
    object Integrations : UiElement()
}
