package com.fenlelia.messaging.core.conversation.data.model

import com.fenlelia.messaging.core.common.ui.utils.Diff

/**
 * What the conversation screen shows about the partner: rating, reply time, verification, member
 * since and location from the trust-signals endpoint, plus the partner's id, name, picture and
 * presence status from the local database. Embedded in ConversationModel as trustSignals_*.
 */
data class TrustSignals(
    val id: String? = null,
    val name: String? = null,
    val avatarUrl: String? = null,
    val status: String? = null,
    val ratingAverage: Double? = null,
    val amountReviews: Int? = null,
    val replyTime: String? = null,
    val isVerified: Boolean? = null,
    val memberSince: String? = null,
    val location: String? = null,
) : Diff<TrustSignals> {
    override fun areItemsTheSame(other: TrustSignals): Boolean = id == other.id

    override fun areContentsTheSame(other: TrustSignals): Boolean = this == other
}
