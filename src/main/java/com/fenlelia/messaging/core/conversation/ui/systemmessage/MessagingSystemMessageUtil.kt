/*
 * Names the keys of a message's typeAttributes map that describe a system message, and reads each
 * of them from a possibly null Message. Every reader returns null when the message, its attribute
 * map or the key is absent, except the subtype reader, which falls back to an empty string.
 */
package com.fenlelia.messaging.core.conversation.ui.systemmessage

import com.fenlelia.messaging.core.conversation.data.model.message.Message

const val SYSTEM_MESSAGE_SUBTYPE = "subType"
const val SYSTEM_MESSAGE_IMAGE = "image"
const val SYSTEM_MESSAGE_LINK_LABEL = "label"
const val SYSTEM_MESSAGE_LINK_URL = "link"
const val SYSTEM_MESSAGE_HEADER = "header"
const val SYSTEM_MESSAGE_TEXT = "text"
const val SYSTEM_MESSAGE_SUB_TEXT = "subText"
const val SYSTEM_MESSAGE_PRESENTATION_STYLE = "presentationStyleMobile"

/**
 * The empty-string fallback lets the subtype go straight into the non-null subType parameters of
 * the Ui and resource providers.
 */
fun extractSystemMessageSubtype(message: Message?): String {
    return message?.typeAttributes?.get(SYSTEM_MESSAGE_SUBTYPE) ?: ""
}

fun extractSystemMessageImage(message: Message?): String? {
    return message?.typeAttributes?.get(SYSTEM_MESSAGE_IMAGE)
}

fun extractSystemMessageLinkLabel(message: Message?): String? {
    return message?.typeAttributes?.get(SYSTEM_MESSAGE_LINK_LABEL)
}

fun extractSystemMessageLinkUrl(message: Message?): String? {
    return message?.typeAttributes?.get(SYSTEM_MESSAGE_LINK_URL)
}

fun extractSystemMessageHeader(message: Message?): String? {
    return message?.typeAttributes?.get(SYSTEM_MESSAGE_HEADER)
}

fun extractSystemMessageText(message: Message?): String? {
    return message?.typeAttributes?.get(SYSTEM_MESSAGE_TEXT)
}

fun extractSystemMessageSubText(message: Message?): String? {
    return message?.typeAttributes?.get(SYSTEM_MESSAGE_SUB_TEXT)
}

fun extractSystemMessagePresentationStyle(message: Message?): String? {
    return message?.typeAttributes?.get(SYSTEM_MESSAGE_PRESENTATION_STYLE)
}
