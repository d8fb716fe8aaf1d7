/*
 * Sets the status codes that count as idle and the minimum age in minutes before a sending message
 * is resent.
 */
@file:JvmName("GetMessagesListDAOKt")

package com.fenlelia.messaging.core.conversation.data.datasource.dao.message

internal val IDLE_MESSAGE_STATUS = intArrayOf(1, 5)

internal const val MINIMUM_MINUTES_TO_RESEND_SENDING_MESSAGES = 1
