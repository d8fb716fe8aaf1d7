/*
 * Holds one on/off switch per trust signal, from name and avatar to location; every switch
 * defaults to true, so callers name only the ones to disable.
 */
package com.fenlelia.messaging.core.conversation.ui.model

class TrustSignalsConfig(
    val enableName: Boolean = true,
    val enableAvatarImage: Boolean = true,
    val enableStatus: Boolean = true,
    val enableStatusBullet: Boolean = true,
    val enableRating: Boolean = true,
    val enableStars: Boolean = true,
    val enableReviews: Boolean = true,
    val enableReplyTime: Boolean = true,
    val enableIsVerified: Boolean = true,
    val enableMemberSince: Boolean = true,
    val enableLocation: Boolean = true,
)
