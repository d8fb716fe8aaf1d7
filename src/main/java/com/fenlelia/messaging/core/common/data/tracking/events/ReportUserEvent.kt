/*
 * Immutable value for a user-report tracking event: five report fields are required, while the
 * MessagingBaseEvent context fields default to null, and from and status to -1.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

/**
 * Construction needs only the five report fields, as in ReportUserEvent(reportedUserId = "u",
 * reasonText = "t", reasonId = "r", reasonLocale = "l", reportId = "p").
 */
data class ReportUserEvent(
    override val conversationId: String? = null,
    override val partnerId: String? = null,
    override val itemId: String? = null,
    override val itemType: String? = null,
    override val messageId: String? = null,
    override val from: Int = -1,
    override val status: Int = -1,
    val reportedUserId: String,
    val reasonText: String,
    val reasonId: String,
    val reasonLocale: String,
    val reportId: String
) : MessagingBaseEvent
