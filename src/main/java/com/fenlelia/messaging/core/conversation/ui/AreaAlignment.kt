/*
 * Horizontal placement choices for an area of conversation UI elements.
 */
package com.fenlelia.messaging.core.conversation.ui

sealed class AreaAlignment {
    object Left : AreaAlignment()
    object Right : AreaAlignment()
    object Center : AreaAlignment()
}
