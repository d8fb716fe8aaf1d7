/*
 * Elements for one area, with alignment and optional full-width stretching.
 */
package com.fenlelia.messaging.core.conversation.ui

data class AreaConfiguration(
    val elements: List<UiElement>,
    val alignmentUi: AreaAlignment = AreaAlignment.Center,
    val fitWidth: Boolean = false
)
