/*
 * Pairs an integration's name with the drawable resource id of its icon.
 */
package com.fenlelia.messaging.core.conversation.ui.model

import androidx.annotation.DrawableRes

data class IntegrationIcon(
    val integrationName: String,
    @param:DrawableRes val integrationIcon: Int,
)
