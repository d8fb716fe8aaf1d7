/*
 * Returns one fixed set of alert resources whatever alertType is passed: the title, text and
 * action-text styles and the background drawable never vary by type.
 */
package com.fenlelia.messaging.core.common.ui.utils

import com.fenlelia.messaging.core.R

/**
 * Gives every conversation alert type the same styles and background.
 */
class DefaultMessagingConversationAlertResourceProvider : MessagingConversationAlertResourceProvider {

    override fun getTitleStyle(alertType: String) = R.style.mcConversationAlertTitle

    override fun getTextStyle(alertType: String) = R.style.mcConversationAlertText

    override fun getActionTextStyle(alertType: String) = R.style.mcConversationAlertActionText

    override fun getBackgroundDrawable(alertType: String) = R.drawable.mc_conversation_alert_background
}
