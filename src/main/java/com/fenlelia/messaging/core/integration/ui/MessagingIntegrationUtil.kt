/*
 * Reads integration message fields by fixed string keys: message fields come from a Message's
 * typeAttributes map, and action fields from an IntegrationAction's extraInfo map. Every extractor
 * accepts a null receiver and returns null then.
 */
package com.fenlelia.messaging.core.integration.ui

import com.fenlelia.messaging.core.conversation.data.model.message.Message
import com.fenlelia.messaging.core.integration.data.model.IntegrationAction

const val INTEGRATION_MESSAGE_IMAGE = "image"
/**
 * The integration name is stored under the "scope" key, the same field the resource provider
 * methods receive.
 */
const val INTEGRATION_MESSAGE_INTEGRATION_NAME = "scope"
const val INTEGRATION_MESSAGE_TEXT = "text"
const val INTEGRATION_MESSAGE_SUB_TEXT = "subText"
const val INTEGRATION_MESSAGE_LINK_URL = "link"
const val INTEGRATION_MESSAGE_LINK_LABEL = "label"
const val INTEGRATION_MESSAGE_HEADER = "header"
/**
 * This key is read from both maps, so a Message and an IntegrationAction can each carry a
 * presentation style.
 */
const val INTEGRATION_PRESENTATION_STYLE = "presentationStyleMobile"
const val INTEGRATION_ACTION_STYLE = "style"

/**
 * Returns null if the message, its typeAttributes, or the key is missing; there is no default
 * text.
 */
fun Message?.extractIntegrationMessageText(): String? =
    this?.typeAttributes?.get(INTEGRATION_MESSAGE_TEXT)

fun Message?.extractIntegrationMessageImage(): String? =
    this?.typeAttributes?.get(INTEGRATION_MESSAGE_IMAGE)

fun Message?.extractIntegrationMessageSubText(): String? =
    this?.typeAttributes?.get(INTEGRATION_MESSAGE_SUB_TEXT)

fun Message?.extractIntegrationMessageIntegrationName(): String? =
    this?.typeAttributes?.get(INTEGRATION_MESSAGE_INTEGRATION_NAME)

fun Message?.extractIntegrationMessageLinkUrl(): String? =
    this?.typeAttributes?.get(INTEGRATION_MESSAGE_LINK_URL)

fun Message?.extractIntegrationMessageLinkLabel(): String? =
    this?.typeAttributes?.get(INTEGRATION_MESSAGE_LINK_LABEL)

fun Message?.extractIntegrationMessageHeader(): String? =
    this?.typeAttributes?.get(INTEGRATION_MESSAGE_HEADER)

fun Message?.extractPresentationStyle(): String? =
    this?.typeAttributes?.get(INTEGRATION_PRESENTATION_STYLE)

/**
 * Reads extraInfo, not typeAttributes, even though the key is the same as the Message overload's.
 */
fun IntegrationAction?.extractPresentationStyle(): String? =
    this?.extraInfo?.get(INTEGRATION_PRESENTATION_STYLE)

fun IntegrationAction?.extractStyle(): String? =
    this?.extraInfo?.get(INTEGRATION_ACTION_STYLE)
