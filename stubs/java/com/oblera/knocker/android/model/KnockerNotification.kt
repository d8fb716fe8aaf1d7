package com.oblera.knocker.android.model

/**
 * Stand-in for the Knocker push SDK's notification (see Knocker): a push by its id, the user it is
 * addressed to, its text and its data.
 */
class KnockerNotification(
    val notificationId: String,
    val userId: String,
    val content: String,
    val data: Map<String, String>,
    val requestId: String,
    val contentId: String,
    val contentType: String?,
    val siteName: String?,
)
