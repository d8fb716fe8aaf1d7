/*
 * Server message type names shared by the mappers in both directions.
 */
@file:JvmName("MessageTypeMapperKt")

package com.fenlelia.messaging.core.conversation.data.datasource.mapper

const val API_TEXT_MESSAGE = "ApiTextMessage"
const val API_LOCATION_MESSAGE = "ApiLocationMessage"
const val API_TEMPLATE_MESSAGE = "ApiTemplateMessage"
