package com.oblera.knocker.android.model

/**
 * Stand-in for the Knocker push SDK's notification (see Knocker): a push notification by its id.
 */
class KnockerNotification(val id: String)
